/*
 * Small app-level helpers: quitting by finishing every Activity known to MeActivityManager,
 * reading another package's versionCode, and showing an update prompt that opens a download link.
 */
package com.alnevex.me.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.alnevex.me.common.MeActivityManager;

public class UtilApp {
    /**
     * 退出应用：结束所有界面
     */
    public static void quit() {
        MeActivityManager.getInstance().finishAll();
    }

    /**
     * packageName 的 versionCode，未安装时为 0
     */
    public static int getAppVersionCode(Context context, String packageName) {
        try {
            // Flag 0 asks for basic package info only; versionCode is the integer version, not the
            // display name.
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 提示有新版本；“立即更新”用浏览器打开下载地址
     */
    public static void showVersionUpdate(final Activity activity, String message, final String downloadUrl) {
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(message)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // ACTION_VIEW with the URL lets the system choose a browser or another
                            // handler.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(downloadUrl))));
                        } catch (ActivityNotFoundException e) {
                            ToastGlobal.get().showToast(activity, "无法打开下载地址");
                        }
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
