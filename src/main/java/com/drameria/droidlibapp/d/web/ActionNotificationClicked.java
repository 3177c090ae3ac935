/*
 * Delivers a clicked push notification's payload to HomeActivity. startActivity parses the raw
 * push data string into the result object and completes at once. onActivityResult then sets that
 * object as result data with result 1. The overridden sendMessage puts the whole InterAction into
 * a Bundle under ACTION_DATA_ and sends it with BOX_ID_CALLBACK_PUSH.
 */
package com.drameria.droidlibapp.d.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.drameria.droid.library.o.DroidApplication;
import com.drameria.droidlibapp.a.HomeActivity;
import com.drameria.droidlibapp.d.InterAction;
import com.drameria.droidlibapp.d.web.base.WebAction;

/**
 * H5推送点击消息事件的Action
 */

public class ActionNotificationClicked extends WebAction {
    public static final String PUSH_DATA = "PUSH_DATA";
    public static final String ACTION_DATA_ = "ACTION_DATA_";

    public ActionNotificationClicked(DroidApplication appContext, InterAction interAction) {
        super(appContext, interAction);
    }

    @Override
    public void startActivity(Activity activity, Bundle letter) {
        String data = letter.getString(PUSH_DATA);//得到intent传过来的推送数据字符串
        JsonParser parser = new JsonParser();
        // Uses a local parser; the cast requires the push data to be a JSON object.
        JsonObject jsonObject = (JsonObject) parser.parse(data);
        setJsonObject(jsonObject);
        onActivityResult(0, 0, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        interAction.setResultData(getJsonObject());//得到json对象
        interAction.setResultSuccess(1);//得到统一的成功状态
        sendMessage();
    }

    @Override
    public void sendMessage() {
        Bundle letter = new Bundle();
        // The whole InterAction, not just its result, is passed as a Serializable, so HomeActivity
        // receives apiId, crumb and result together.
        letter.putSerializable(ACTION_DATA_, interAction);
        appContext.sendMessage(HomeActivity.class, InterAction.BOX_ID_CALLBACK_PUSH, letter);
    }

    @Override
    public Class getIntentClass() {
        return null;
    }

}
