/*
 * Keeps one Toast in a single shared instance. Each call cancels the Toast still on screen and
 * creates a new one, so rapid messages replace each other instead of queueing.
 */
package com.alnevex.me.util;

import android.content.Context;
import android.widget.Toast;

import com.alnevex.me.common.MeActivityManager;

/**
 * 全局唯一的 Toast，新的提示替换正在显示的；可在任意线程调用
 */
public class ToastGlobal {
    private static final ToastGlobal instance = new ToastGlobal();
    private Toast toast;

    public static ToastGlobal get() {
        return instance;
    }

    public void showToast(String message) {
        showToast(null, message);
    }

    public void showToast(Context context, final String message) {
        // The application Context keeps the Toast from holding on to an Activity; with a null
        // context, the Application registered in MeActivityManager is used.
        final Context app = context != null ? context.getApplicationContext()
                : MeActivityManager.getInstance().getApplication();
        show(app, message);
    }

    private void show(Context context, String message) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }
}
