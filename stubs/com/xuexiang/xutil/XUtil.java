/* Stand-in for XUtil (com.xuexiang.xutil), served only from JitPack: holds the application its helpers work in. */
package com.xuexiang.xutil;

import android.app.Application;
import android.content.Context;

public class XUtil {
    private static Application sContext;

    public static void init(Application application) {
        sContext = application;
    }

    public static Context getContext() {
        return sContext;
    }
}
