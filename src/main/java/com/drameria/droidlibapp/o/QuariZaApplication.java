/*
 * Application class for the hybrid app. It adds a way to report caught exceptions to the Bugly
 * crash service.
 */
package com.drameria.droidlibapp.o;

import com.drameria.droid.library.o.DroidApplication;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 混合应用的Application
 */
public class QuariZaApplication extends DroidApplication {

    /**
     * 把捕获的异常上报到Bugly
     */
    public void postExceptionToBugly(Throwable e) {
        CrashReport.postCatchedException(e);
    }
}
