/*
 * Base for background HTTP tasks that run on a shared static thread pool. A subclass implements
 * runHttpTask, and any HttpRequestException it throws is turned into app-wide network
 * notifications plus an NT_FAIL error bundle for the task's MessageDestination. setContext must be
 * called before run, as DroidApplication.execute does, because both failure paths use appContext.
 */
package com.drameria.droid.library.o;

import com.drameria.droid.library.c.Constants;
import com.drameria.droid.library.i.MessageDestination;
import com.drameria.droid.library.u.NetUtil;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class QTask implements Runnable {
    public static final ThreadPoolExecutor THREAD_POOL_EXECUTOR;
    /**
     * Holds at most 10 waiting tasks; a ThreadPoolExecutor adds threads beyond the 5 core threads
     * only when this queue is full.
     */
    private static final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<Runnable>(10);
    private static final int CORE_POOL_SIZE = 5;
    private static final int MAXIMUM_POOL_SIZE = 128;
    private static final int KEEP_ALIVE = 1;
    private static final String tag = QTask.class.getSimpleName();
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            // Numbers threads from 1, so thread dumps show "QTask #1", "QTask #2" and so on.
            return new Thread(r, "QTask #" + mCount.getAndIncrement());
        }
    };

    static {
        // Suppose 20 tasks arrive at once and none finish: 5 start on core threads, 10 wait in the
        // queue, and the last 5 get extra threads, making 10 threads in all. Once 128 threads are
        // running and 10 tasks wait, further submits throw RejectedExecutionException. Idle
        // threads beyond the 5 core threads stop after 1 second.
        THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE,
                TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory);
    }

    /**
     * 任务完成后接收方的信箱ID
     */
    protected int BOX_ID = 0;
    protected Class<? extends MessageDestination> destination;
    protected DroidApplication appContext;

    public QTask(Class<? extends MessageDestination> destination, int BOX_ID) {
        setBoxIdAndMessageDestination(destination, BOX_ID);
    }

    public void setBoxIdAndMessageDestination(Class<? extends MessageDestination> destination, int BOX_ID) {
        this.destination = destination;
        this.BOX_ID = BOX_ID;
    }

    @Override
    public void run() {

        try {
            runHttpTask();
        } catch (HttpRequestException e) {
            e.printStackTrace();
            dealHttpException(e.getType());
            // Runs after the network notifications, so in this branch the destination always gets
            // an NT_FAIL bundle with the type and message; other exceptions are not caught here.
            appContext.sendMessage(destination, XNotifier.NT_FAIL, XNotifier.getErrorBundle(e.getType(), e.getMessage()));
        }
    }

    private void dealHttpException(int type) {
        switch (type) {
            case HttpRequestException.CONNECT_TIMEOUT:
            case HttpRequestException.READ_TIMEOUT:
            case HttpRequestException.JSON_PARSE_ERROR:
            case HttpRequestException.NETWORK_UNAVAILABLE:
                // Timeouts, parse errors and missing network all take this branch, and
                // connectivity decides whether the failure is reported as server unavailable or as
                // network unavailable.
                boolean hasNet = NetUtil.isNetworkConnected(appContext);//网络是否可用
                if (hasNet) {
                    Log.w(tag, "调接口失败，连接超时！type = %d", type);
                    // Sends a null letter to the common destination, so receivers of this box must
                    // not expect Bundle content.
                    appContext.sendMessage(XNotifier.NT_COMMON_DESTINATION, XNotifier.NT_SERVER_UNAVAILABLE, null);
                    appContext.notifier.sendNetWorkErr(Constants.CONNECT_TIMEOUT);
                } else {
                    Log.w(tag, "调接口失败，网络不可用！type = %d", type);
                    appContext.sendMessage(XNotifier.NT_COMMON_DESTINATION, Constants.NT_NETWORK_UNAVAILABLE, null);
                    appContext.notifier.sendNetWorkErr(Constants.NT_NETWORK_UNAVAILABLE);
                }
                break;
            case HttpRequestException.UNKNOW_HOST:
                // An unresolvable host on a working network is reported as UNKNOW_HOST; without a
                // network it is reported as no network.
                if (NetUtil.isNetworkConnected(appContext)) {
                    appContext.notifier.sendNetWorkErr(Constants.UNKNOW_HOST);
                } else {
                    appContext.notifier.sendNetWorkErr(Constants.NT_NETWORK_UNAVAILABLE);
                }
                break;
            case HttpRequestException.UNLOGIN:
                XUser user = appContext.user;
                // Only logs when no id and password are stored; nothing else happens for UNLOGIN.
                boolean hasPassword = user.hasIdAndPassword();
                if (!hasPassword) {
                    Log.w(tag, "没有密码，跳去登录页面！");
                }
                break;
            case HttpRequestException.UNKOWN_EXCEPTION:
            default:
                break;
        }
    }

    public void setContext(DroidApplication droidApplication) {
        // Unlike in ATask, each call replaces the context.
        appContext = droidApplication;
    }

    public abstract void runHttpTask() throws HttpRequestException;
}
