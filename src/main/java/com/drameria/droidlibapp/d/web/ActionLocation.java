/*
 * Gets a location fix for the page. startActivity initialises LocationPlugin, registers this
 * action with it and starts locating. onActivityResult reads the fix from the intent extra
 * LOCATION_RESPONSE as a JSON string. A non-empty string becomes the result object with result 1,
 * and the reply is sent in every case.
 */
package com.drameria.droidlibapp.d.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.drameria.droid.library.o.DroidApplication;
import com.drameria.droidlibapp.d.InterAction;
import com.drameria.droidlibapp.d.web.base.WebAction;
import com.drameria.droidlibapp.p.plugin.LocationPlugin;

/**
 * 返回给H5定位的结果信息
 */

public class ActionLocation extends WebAction {

    public ActionLocation(DroidApplication appContext, InterAction interAction) {
        super(appContext, interAction);
    }

    public static final String LOCATION_RESPONSE = "LOCATION_RESPONSE";

    @Override
    public void startActivity(Activity activity, Bundle letter) {
        LocationPlugin.onCreate(appContext, null);
        LocationPlugin.setWebAction(this);
        LocationPlugin.startLocation();
    }

    @Override
    public Class getIntentClass() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Needs a non-null intent carrying this extra. An empty string means no fix and leaves the
        // result at 0.
        String location = data.getStringExtra(LOCATION_RESPONSE);
        if (!location.equals("")) {
            // The cast requires the location text to be a JSON object.
            JsonObject jsonObject = (JsonObject) parser.parse(location);
            setJsonObject(jsonObject);
            interAction.setResultData(getJsonObject());//得到json对象
            interAction.setResultSuccess(1);//得到统一的成功状态
        }
        sendMessage();
    }
}
