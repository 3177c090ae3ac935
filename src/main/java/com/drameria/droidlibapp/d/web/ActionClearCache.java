/*
 * Web action that clears cached data on the UI thread. It clears the WebView cache including disk
 * files, then deletes every file and folder under the application's cache directory. It then
 * reports success through the shared InterAction and sendMessage.
 */
package com.drameria.droidlibapp.d.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.drameria.droid.library.o.DroidApplication;
import com.drameria.droidlibapp.d.InterAction;
import com.drameria.droidlibapp.d.web.base.WebAction;

import java.io.File;

/**
 * 清除缓存：WebView缓存和应用缓存目录
 */
public class ActionClearCache extends WebAction {

    public ActionClearCache(DroidApplication appContext, InterAction interAction) {
        super(appContext, interAction);
    }

    @Override
    public void startActivity(final Activity activity, Bundle letter) {
        // WebView只能在主线程创建，H5桥接调用在其他线程
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Passing true also removes cached disk files. The WebView cache is per
                // application, so a throwaway instance is enough.
                new WebView(activity).clearCache(true);
                deleteChildren(appContext.getCacheDir());
                onActivityResult(0, 0, null);
            }
        });
    }

    /**
     * Deletes depth-first, so each directory is already empty when its own delete runs. The top
     * directory itself is kept. listFiles returns null for a plain file, which ends the recursion.
     */
    private static void deleteChildren(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            deleteChildren(file);
            file.delete();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        interAction.setResultSuccess(1);//得到统一的成功状态
        sendMessage();
    }

    @Override
    public Class getIntentClass() {
        // There is no activity to open, because startActivity does the work directly.
        return null;
    }
}
