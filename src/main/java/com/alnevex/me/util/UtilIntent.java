/*
 * Opens the dialer with the number filled in; a non-Activity context gets FLAG_ACTIVITY_NEW_TASK,
 * which startActivity needs outside an Activity.
 */
package com.alnevex.me.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UtilIntent {
    /**
     * 打开拨号界面并填好号码（不直接呼出，无需权限）
     */
    public static void call(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
