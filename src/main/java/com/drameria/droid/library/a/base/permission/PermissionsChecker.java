/*
 * Reports whether any of a set of runtime permissions is currently denied; PERMISSIONS lists four
 * commonly checked ones.
 */
package com.drameria.droid.library.a.base.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionsChecker {
    //CAMERA 相机
    //WRITE_EXTERNAL_STORAGE 读写
    //ACCESS_COARSE_LOCATION 位置
    //CALL_PHONE 打电话

    public static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CALL_PHONE};

    private final Context mContext;

    public PermissionsChecker(Context context) {
        // Keeping the application context means the checker does not hold on to an activity.
        mContext = context.getApplicationContext();
    }

    /**
     * 判断权限集合中是否有缺少的权限
     */
    public boolean lacksPermissions(String... permissions) {
        // Stops at the first denied permission; an empty argument list returns false.
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否缺少权限
     */
    private boolean lacksPermission(String permission) {
        // Only an explicit PERMISSION_DENIED counts as lacking.
        return ContextCompat.checkSelfPermission(mContext, permission) ==
                PackageManager.PERMISSION_DENIED;
    }
}
