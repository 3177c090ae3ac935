/*
 * Answers the page with the user info string saved in preferences under KEY_USER_INFO, or an empty
 * string if none is saved. startActivity puts that value in the inherited userStr and calls
 * onActivityResult directly to complete.
 */
package com.drameria.droidlibapp.d.web;

import android.app.Activity;
import android.os.Bundle;

import com.drameria.droid.library.o.DroidApplication;
import com.drameria.droidlibapp.d.InterAction;
import com.drameria.droidlibapp.d.web.base.ActionUserInfo;

/**
 * 得到用户信息
 */

public class ActionGetUserInfo extends ActionUserInfo {

    public ActionGetUserInfo(DroidApplication appContext, InterAction interAction) {
        super(appContext, interAction);
    }

    @Override
    public void startActivity(Activity activity, Bundle letter) {
        userStr = appContext.getPreference().getString(KEY_USER_INFO, "");
        onActivityResult(0, 0, null);
    }
}
