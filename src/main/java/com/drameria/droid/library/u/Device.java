/*
 * Looks up package and telephony information through the application context held by the
 * AppContextSupport parent.
 */
package com.drameria.droid.library.u;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.drameria.droid.library.o.AppContextSupport;
import com.drameria.droid.library.o.DroidApplication;

/**
 * 设备与应用包信息
 */
public class Device extends AppContextSupport<DroidApplication> {

    public Device(DroidApplication appContext) {
        super(appContext);
    }

    /**
     * Flags 0 asks for basic package info only. The app's own package is expected to exist, so
     * NameNotFoundException is rethrown unchecked.
     */
    public PackageInfo getPackageInfo() {
        try {
            return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The cast result can be null on devices without a telephony service, so callers need a null
     * check.
     */
    public TelephonyManager getTelephonyManager() {
        return (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
