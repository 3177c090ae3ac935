/* Stand-in for XHttp2 (com.xuexiang.xhttp2), served only from JitPack: the app sets it up but sends no request through it,
   so there is nothing to keep. */
package com.xuexiang.xhttp2;

import android.app.Application;

public class XHttpSDK {
    public static void init(Application application) {
    }

    public static void setBaseUrl(String baseUrl) {
    }
}
