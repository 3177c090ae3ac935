/*
 * Starts Baidu push with the API key read from the app's manifest meta-data. When the key is
 * missing or empty, it logs a warning and does not start.
 */
package com.drameria.droidlibapp.p.plugin;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.drameria.droid.library.o.DroidApplication;
import com.drameria.droid.library.o.Log;

/**
 * 百度推送：用manifest中meta-data "api_key"启动推送服务，没有key时不启动
 */
public class PushPlugin {
    private static final String TAG = "PushPlugin";
    public static final String META_API_KEY = "api_key";

    public static void onCreate(Context context) {
        // This cast requires the app's Application class to be a DroidApplication.
        DroidApplication app = (DroidApplication) context.getApplicationContext();
        String apiKey = app.deviceInfo.getAppMetaData(META_API_KEY);
        if (TextUtils.isEmpty(apiKey)) {
            Log.w(TAG, "no %s meta-data, push not started", META_API_KEY);
            return;
        }
        // Signs in to the push service by API key.
        PushManager.startWork(app, PushConstants.LOGIN_TYPE_API_KEY, apiKey);
    }
}
