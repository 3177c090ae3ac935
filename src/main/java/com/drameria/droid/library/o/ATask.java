/*
 * Base for one-shot HTTP POST tasks: subclasses supply the URL, callers add form parameters, and
 * run posts them and reports the outcome to a MessageDestination class through the application's
 * notifier. DroidApplication.execute(ATask) sets the application context and then calls run, and
 * both sendMessage and sendErrorMessage need that context.
 */
package com.drameria.droid.library.o;

import android.os.Bundle;

import com.drameria.droid.library.h.BaseHttpRequestCallback;
import com.drameria.droid.library.h.HttpRequest;
import com.drameria.droid.library.i.MessageDestination;

import java.util.HashMap;
import java.util.Map;

/**
 * 通过HttpRequest.post执行的异步任务，完成后把结果发给接收方
 */
public abstract class ATask {
    protected DroidApplication appContext;

    /**
     * 任务完成后接收方的信箱ID
     */
    protected int BOX_ID = 0;
    protected Class<? extends MessageDestination> destination;
    /**
     * Created lazily by getParams; it holds string values only, so adding a key again keeps the
     * last value.
     */
    Map<String, String> param;

    public ATask(Class<? extends MessageDestination> destination, int BOX_ID) {
        this.destination = destination;
        this.BOX_ID = BOX_ID;
    }


    public Map<String, String> getParams() {
        if (param == null) {
            param = new HashMap<>();
        }
        return param;
    }

    public void addParam(String key, String value) {
        getParams().put(key, value);
    }

    /**
     * Stores the number as decimal text, so 42 becomes "42".
     */
    public void addParam(String key, int value) {
        getParams().put(key, value + "");
    }

    public void setContext(DroidApplication droidApplication) {
        // The first context set wins; later calls leave it unchanged.
        if (appContext == null) {
            appContext = droidApplication;
        }
    }


    public abstract String getUrl();

    public void run() {
        HttpRequest.post(getUrl(), getParams(), new BaseHttpRequestCallback() {
            /**
             * 失败时把errorCode和错误信息发给接收方
             *
             * @param errorCode
             * @param msg
             */
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Reports through the application's error bundle, which goes to the destination's
                // NT_FAIL box rather than to BOX_ID.
                sendErrorMessage(errorCode, msg);
            }

            /**
             * 成功时给接收方发送一个空的Bundle
             *
             * @param data
             */
            @Override
            protected void onSuccess(Object data) {
                super.onSuccess(data);
                // The receiver gets an empty Bundle in BOX_ID; the response data itself is not
                // passed on.
                Bundle letter = new Bundle();
                sendMessage(letter);
            }
        });
    }

    void sendMessage(Class<? extends MessageDestination> destinationActivity, int boxID, Bundle letter) {
        appContext.sendMessage(destinationActivity, boxID, letter);
    }

    void sendMessage(Bundle letter) {
        sendMessage(destination, BOX_ID, letter);
    }

    void sendErrorMessage(int errorCode, String msg) {
        appContext.sendErrorBundle(destination, errorCode, msg);
    }
}
