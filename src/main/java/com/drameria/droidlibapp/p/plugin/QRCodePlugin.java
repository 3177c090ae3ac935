/*
 * Launches an external scanner app for QR codes and reads back its text result from the activity
 * result.
 */
package com.drameria.droidlibapp.p.plugin;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.drameria.droid.library.u.ViewUtil;

/**
 * 二维码扫描：交给已安装的扫码应用(ZXing的SCAN动作)，结果在onActivityResult中取
 */
public class QRCodePlugin {
    public static final int REQUEST_CODE_SCAN = 0x5CA;
    public static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";

    public static void startScannerActivity(Activity activity) {
        Intent intent = new Intent(ACTION_SCAN);
        // Limits scanning to QR codes.
        intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
        try {
            // The calling activity's onActivityResult must pass its results to onActivityResult
            // here, which matches them on this request code.
            activity.startActivityForResult(intent, REQUEST_CODE_SCAN);
        } catch (ActivityNotFoundException e) {
            // When no installed app handles the scan action, a toast is shown instead of letting
            // the exception escape.
            ViewUtil.toast(activity, "没有可用的扫码应用");
        }
    }

    /**
     * @return 扫描结果，没有结果时为""
     */
    public static String onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled scan, another request code or null data each give the empty string.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK && data != null) {
            String result = data.getStringExtra("SCAN_RESULT");
            return result == null ? "" : result;
        }
        return "";
    }
}
