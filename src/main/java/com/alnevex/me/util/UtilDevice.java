/*
 * Builds a device identifier from ANDROID_ID, read through the Application in MeActivityManager.
 */
package com.alnevex.me.util;

import android.content.Context;
import android.provider.Settings;

import com.alnevex.me.common.MeActivityManager;

import java.util.UUID;

public class UtilDevice {
    /** 部分设备上所有机器相同的 ANDROID_ID */
    private static final String BAD_ANDROID_ID = "9774d56d682e549c";

    /**
     * 设备标识：ANDROID_ID，取不到（或是已知的重复值）时为随机 UUID，由调用方保存以保持不变
     */
    public static String getDeviceId() {
        Context context = MeActivityManager.getInstance().getApplication();
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The random fallback differs on every call, so only a value the caller has saved stays
        // the same.
        if (UtilString.isEmpty(id) || BAD_ANDROID_ID.equals(id)) {
            // Removing the hyphens makes a 32-character hex string.
            id = UUID.randomUUID().toString().replace("-", "");
        }
        return id;
    }
}
