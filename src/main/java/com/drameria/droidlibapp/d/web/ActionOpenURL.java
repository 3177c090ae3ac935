/*
 * Opens the URL sent by the page in whichever app handles ACTION_VIEW for it, started from the
 * current activity; no reply is sent to the page.
 */
package com.drameria.droidlibapp.d.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.drameria.droid.library.o.DroidApplication;
import com.drameria.droidlibapp.d.InterAction;
import com.drameria.droidlibapp.d.web.base.WebAction;

/**
 * 打开浏览器的链接
 */

public class ActionOpenURL extends WebAction {
    public ActionOpenURL(DroidApplication appContext, InterAction interAction) {
        super(appContext, interAction);
    }

    public static final String KEY_URL = "KEY_URL";

    @Override
    public void startActivity(Activity activity, Bundle letter) {
        String url = letter.getString(KEY_URL);//得到intent传过来的字符串
        // If no app can handle the URL, startActivity throws ActivityNotFoundException, and
        // InterAction's constructor catches it and sends the fallback reply.
        Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(it);
    }

    @Override
    public Class getIntentClass() {
        return null;
    }
}
