/*
 * Saves the user-info string sent by the page in shared preferences under KEY_USER_INFO. It then
 * replies straight away through ActionUserInfo's result handling, because no activity is launched.
 */
package com.drameria.droidlibapp.d.web;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.drameria.droid.library.o.DroidApplication;
import com.drameria.droidlibapp.d.InterAction;
import com.drameria.droidlibapp.d.web.base.ActionUserInfo;

/**
 * 保存用户数据
 *
 */
public class ActionSaveUserInfo extends ActionUserInfo {

    public ActionSaveUserInfo(DroidApplication appContext, InterAction interAction) {
        super(appContext, interAction);
    }

    @Override
    public void startActivity(Activity activity, Bundle letter) {
        userStr = letter.getString(KEY_USER_INFO);
        SharedPreferences.Editor mEditor = appContext.getPreferenceEditor();
        mEditor.putString(KEY_USER_INFO, userStr);
        // commit writes synchronously, so the value is stored before the reply is built.
        mEditor.commit();
        // The zeros and null are harmless because ActionUserInfo.onActivityResult ignores its
        // arguments and reads only userStr.
        onActivityResult(0, 0, null);
    }
}
