/*
 * Shared result handling for actions that return user info to the page. A subclass sets userStr
 * first. onActivityResult then packs userStr, the device id and a channel meta-data value into the
 * JSON object, marks success and notifies the page.
 */
package com.drameria.droidlibapp.d.web.base;

import android.content.Intent;

import com.drameria.droid.library.o.DroidApplication;
import com.drameria.droid.library.u.DeviceInfo;
import com.drameria.droidlibapp.d.InterAction;

public abstract class ActionUserInfo extends WebAction {

    public static final String KEY_USER_INFO = "KEY_USER_INFO";

    /**
     * Must be non-null before onActivityResult runs, since it is compared with the empty string
     * there.
     */
    public String userStr;

    public ActionUserInfo(DroidApplication appContext, InterAction interAction) {
        super(appContext, interAction);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An empty string sends the notification with no payload and no success flag.
        if (!userStr.equals("")) {
            addParam("userStr", userStr);
            addParam("imei", appContext.deviceInfo.getDeviceId());
            addParam("channelSource", appContext.deviceInfo.getAppMetaData(DeviceInfo.META_DATA_UMENG));
            interAction.setResultData(getJsonObject());
            interAction.setResultSuccess(1);
        }
        sendMessage();
    }

    @Override
    public Class getIntentClass() {
        return null;
    }
}
