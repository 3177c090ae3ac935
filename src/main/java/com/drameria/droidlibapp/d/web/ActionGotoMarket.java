/*
 * Shows an app update prompt on behalf of the page. UpdateManager receives the page's message,
 * download URL and whether the update is forced. onActivityResult, when invoked, opens this app's
 * own store listing through goToMarket. This class sends no reply to the page.
 */
package com.drameria.droidlibapp.d.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.drameria.droid.library.o.DroidApplication;
import com.drameria.droidlibapp.d.InterAction;
import com.drameria.droidlibapp.d.dialog.UpdateManager;
import com.drameria.droidlibapp.d.web.base.WebAction;

/**
 *
 * Description: 前往应用市场
 */

public class ActionGotoMarket extends WebAction {
    public ActionGotoMarket(DroidApplication appContext,
                            InterAction interAction) {
        super(appContext, interAction);
    }

    public static final String MSG = "MSG";
    public static final String NECESSARY = "NECESSARY";
    public static final String DOWNLOAD_URL = "DOWNLOAD_URL";


    /**
     * 点击H5的升级的方法时，调用升级的方法在这里
     *
     * @param activity
     * @param letter
     */
    @Override
    public void startActivity(Activity activity, Bundle letter) {
        String msg = letter.getString(MSG);//得到intent传过来的文案
        boolean necessary = letter.getBoolean(NECESSARY);//得到intent传过来的是否强制性
        String downloadUrl = letter.getString(DOWNLOAD_URL);//得到intent传过来的下载地址
        UpdateManager mUpdateManager = new UpdateManager(activity);
        // The forced flag is only set when necessary is true; otherwise UpdateManager keeps its
        // own value.
        if (necessary) {
            mUpdateManager.setForce_update(1);
        }
        mUpdateManager.setNote(msg);
        mUpdateManager.setApkUrl(downloadUrl);
        mUpdateManager.UpdateInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        goToMarket(appContext, appContext.getPackageName());
    }

    public static void goToMarket(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Class getIntentClass() {
        return null;
    }

}
