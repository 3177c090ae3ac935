/*
 * Application class that builds the app-wide helpers at start-up, routes messages to
 * MessageDestination classes through its XNotifier, runs background work, opens one private
 * preferences file and keeps a static stack of running activities. The fields notifier, user,
 * fresco and deviceInfo stay null until onCreate has set them. Messages are addressed by the
 * receiver's class name, and errors go to the NT_FAIL box as a Bundle with "error" and "message"
 * entries. QTask work runs on QTask's own pool, while an ATask starts its request directly.
 */
package com.drameria.droid.library.o;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.drameria.droid.library.c.ConfigConstants;
import com.drameria.droid.library.c.Constants;
import com.drameria.droid.library.h.OkHttpFinal;
import com.drameria.droid.library.h.OkHttpFinalConfiguration;
import com.drameria.droid.library.h.Part;
import com.drameria.droid.library.i.MessageDestination;
import com.drameria.droid.library.u.DeviceInfo;
import com.drameria.droid.library.u.crash.CrashHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.RejectedExecutionException;

import okhttp3.Headers;
import okhttp3.Interceptor;

public class DroidApplication extends Application {

    public static final String PREFERENCE_NAME = "DroidApplication";
    /**
     * Static, so it is shared process-wide; it is created on the first pushActivity, and the top
     * of the stack counts as the current activity.
     */
    private static Stack<Activity> runningActivitys;
    public XNotifier notifier;
    public XUser user;
    public FrescoSupport fresco;

    public String tag = getClass().getName();

    public DeviceInfo deviceInfo;
    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notifier = XNotifier.getInstance(this);
        user = XUser.getInstanceInited(this);
        fresco = new FrescoSupport(this);
        deviceInfo = DeviceInfo.getDeviceInfo(this);
        // Fresco must be initialized before FrescoSupport builds any drawee controller.
        Fresco.initialize(this, ConfigConstants.getImagePipelineConfig(this));
        CrashHandler.getInstance().init(this);
        initOkHttpFinal();
    }

    /**
     * 发送信息
     *
     * @param destinationActivity 消息的接收方
     * @param boxID               消息信箱ID
     * @param letter              Bundle的内容
     */
    public void sendMessage(Class<? extends MessageDestination> destinationActivity, int boxID, Bundle letter) {
        // Turns the class into its fully qualified name, which is the address the notifier
        // delivers to.
        String destination = destinationActivity.getName();
        sendMessage(destination, boxID, letter);
    }

    /**
     * 发送信息
     *
     * @param destination 消息接收方的类名
     * @param boxID       消息信箱ID
     * @param letter      Bundle的内容
     */
    public void sendMessage(String destination, int boxID, Bundle letter) {
        notifier.sendMessage(destination, boxID, letter);
    }

    /**
     * 发送Error(异常信息) -99993
     *
     * @param destinationActivity 消息的接收方
     */
    public void sendErrorBundle(Class<? extends MessageDestination> destinationActivity, int code, String msg) {
        // Packs the code under "error" and the text under "message"; for example, code -2 with
        // "timeout" sends {error=-2, message=timeout} to the destination's NT_FAIL box.
        Bundle letter = new Bundle();
        letter.putInt("error", code);
        letter.putString("message", msg);
        sendMessage(destinationActivity, XNotifier.NT_FAIL, letter);
    }


    /**
     * 使用多线程来执行异步任务
     *
     * @param task
     */
    @SuppressLint("NewApi")
    public void execute(Runnable task) {
        // On Honeycomb and later, the shared AsyncTask pool runs the task, and a rejected task is
        // logged and dropped, not retried; older versions start a new thread for each task.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                AsyncTask.THREAD_POOL_EXECUTOR.execute(task);
            } catch (RejectedExecutionException e) {
                Log.e(tag, "execute()RejectedExecutionException", e);
            }
        } else {
            new Thread(task).start();
        }
    }


    public void execute(QTask task) {
        // Defaults to the thread-pool path.
        execute(task, true);
    }

    public void execute(ATask task) {
        // The context must be set before run, which posts at once; the request's own callback
        // reports the result later.
        task.setContext(this);
        task.run();
    }

    public void execute(QTask task, boolean inThreadPool) {
        // Submits to QTask's static pool; a RejectedExecutionException from a full pool is not
        // caught here and reaches the caller.
        task.setContext(this);
        QTask.THREAD_POOL_EXECUTOR.execute(task);
    }

    public SharedPreferences.Editor getPreferenceEditor() {
        // Each call opens a new editor, so changes take effect only after apply or commit on that
        // editor.
        return getSharedPreferences(PREFERENCE_NAME, MODE_PRIVATE).edit();
    }

    public SharedPreferences getPreference() {
        return getSharedPreferences(PREFERENCE_NAME, MODE_PRIVATE);
    }


    /**
     * 出栈
     *
     * @param activity
     */
    public void popActivity(Activity activity) {
        if (activity != null) {
            // Finishes the activity before removing it, so an activity that is not on the stack is
            // still finished.
            activity.finish();
            runningActivitys.remove(activity);
        }
    }

    public void pushActivity(Activity activity) {
        if (runningActivitys == null) {
            runningActivitys = new Stack<Activity>();
        }

        if (activity != null) {
            // Null activities are ignored; pushing the same activity twice leaves two entries.
            runningActivitys.push(activity);
        }
    }


    public Activity CurrentActivity() {
        Activity activity = null;
        if (runningActivitys != null && runningActivitys.size() > 0) {
            // lastElement is the activity pushed most recently.
            activity = runningActivitys.lastElement();
        }
        return activity;
    }


    public void finishAllActivity() {
        Activity activity = CurrentActivity();
        // Each pass finishes and removes the top activity, so the loop ends once the stack is
        // empty; three pushed activities take three passes, newest first.
        while (activity != null) {
            popActivity(activity);
            activity = CurrentActivity();
        }

    }


    private void initOkHttpFinal() {
        // Requests get no shared parameters, headers or interceptors; only the timeout and
        // response logging are set globally.
        List<Part> commonParams = new ArrayList<>();    //公共参数
        Headers commonHeaders = new Headers.Builder().build(); //公共请求头
        //添加拦截器
        List<Interceptor> interceptorList = new ArrayList<>();
        //创建配置类
        OkHttpFinalConfiguration.Builder builder
                = new OkHttpFinalConfiguration.Builder()
                /**
                 * 设置公共参数
                 */
                .setCommenParams(commonParams)
                /**
                 * 设置公共请求头
                 */
                .setCommenHeaders(commonHeaders)
                /**
                 * 全局设置超时时间，单位毫秒
                 */
                .setTimeout(Constants.REQ_TIMEOUT)
                /**
                 * 全局设置拦截器
                 */
                .setInterceptors(interceptorList)
                /**
                 * 是否打印响应数据
                 */
                .setDebug(true);

        //初始化OkHttpFinal
        OkHttpFinal.getInstance().init(builder.build());
    }
}
