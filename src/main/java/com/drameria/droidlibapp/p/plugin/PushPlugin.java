package com.drameria.droidlibapp.p.plugin;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.drameria.droid.library.o.Log;

/**
 * 百度推送：用manifest中meta-data "api_key"启动推送服务，没有key时不启动
 */
public class PushPlugin {
    private static final String TAG = "PushPlugin";
    public static final String META_API_KEY = "api_key";

    public static void onCreate(Context context) {
        String apiKey = null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                apiKey = info.metaData.getString(META_API_KEY);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (apiKey == null || apiKey.length() == 0) {
            Log.w(TAG, "no %s meta-data, push not started", META_API_KEY);
            return;
        }
        PushManager.startWork(context.getApplicationContext(), PushConstants.LOGIN_TYPE_API_KEY, apiKey);
    }
}
