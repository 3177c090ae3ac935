/* Stand-in for XHttp2 (com.xuexiang.xhttp2), served only from JitPack: keeps the application and the base URL relative requests resolve against. */
package com.xuexiang.xhttp2;

import android.app.Application;

public class XHttpSDK {
    private static Application sContext;
    private static String sBaseUrl;

    public static void init(Application application) {
        sContext = application;
    }

    public static void setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
    }
}
