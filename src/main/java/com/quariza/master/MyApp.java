/*
 * Initialises the HTTP, update and utility libraries once at process start, before any activity
 * runs.
 */
package com.quariza.master;

import android.app.Application;

import com.quariza.master.user.setting.XUpdateInit;
import com.xuexiang.xhttp2.XHttpSDK;
import com.xuexiang.xutil.XUtil;

public class MyApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();


        initLibs();
    }

    private void initLibs() {
        XHttpSDK.init(this);//初始化网络请求框架
        // Relative requests made through XHttpSDK resolve against this base address.
        XHttpSDK.setBaseUrl("http://127.0.0.1:8080");
        XUpdateInit.init(this);

        XUtil.init(this);
    }

    public static boolean isDebug() {
        // Hard-wired, so callers always get false.
        return false;
    }

}
