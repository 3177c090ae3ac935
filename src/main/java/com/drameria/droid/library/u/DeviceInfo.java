/*
 * Reads app and device identity values. The version name and code come from the package info that
 * Device supplies, IMEI and IMSI come from the telephony manager, and string entries come from the
 * manifest's application meta-data. The identity getters return a fixed placeholder text instead
 * of null or empty.
 */
package com.drameria.droid.library.u;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.drameria.droid.library.o.DroidApplication;

public class DeviceInfo extends Device {
	/**
	 * application meta data
	 */
	public static final String META_DATA_UMENG = "UMENG_CHANNEL";

	public static DeviceInfo getDeviceInfo(DroidApplication appContext){
		return new  DeviceInfo(appContext);
	}
	
	public DeviceInfo(DroidApplication appContext) {
		super(appContext);
	}

	public String getVersionName() {
		return getPackageInfo().versionName;
	}

	public String getDeviceId() {
		String imei = getTelephonyManager().getDeviceId();
		// A null or empty id is replaced by placeholder text, so callers always get a non-empty
		// string.
		if (imei == null || imei.equals("")) {
			imei = "未获取到IMEI";
		}
		return imei;
	}

	public String getIMSI() {
		String imsi = getTelephonyManager().getSubscriberId();
		if (imsi == null || imsi.equals("")) {
			imsi = "未获取到IMSI";
		}
		return imsi;
	}

	public int getVersionCode() {
		return getPackageInfo().versionCode;
	}

	private String getPackageName() {
		return appContext.getPackageName();
	}

	/**
	 * Returns null for a null context, an empty key, an unknown package, absent meta-data, or a
	 * missing key. Bundle.getString also gives null when the stored value is not a string.
	 */
	public String getAppMetaData(String key) {
		if (appContext == null || TextUtils.isEmpty(key)) {
			return null;
		}
		String resultData = null;
		try {
			PackageManager packageManager = appContext.getPackageManager();
			if (packageManager != null) {
				ApplicationInfo applicationInfo = packageManager
						.getApplicationInfo(appContext.getPackageName(),
								PackageManager.GET_META_DATA);
				if (applicationInfo != null) {
					if (applicationInfo.metaData != null) {
						resultData = applicationInfo.metaData.getString(key);
					}
				}

			}

		} catch (PackageManager.NameNotFoundException e) {
			// A lookup failure is printed rather than thrown, and null is returned.
			e.printStackTrace();
		}

		return resultData;
	}

}
