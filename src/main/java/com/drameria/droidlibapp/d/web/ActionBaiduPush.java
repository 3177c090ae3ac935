/*
 * Applies a Baidu push tag operation requested by the page, then replies at once with device and
 * channel details. startActivity turns the tag array into a list and calls PushManager to set or
 * delete tags depending on the method code. It then collects parameters and calls onActivityResult
 * directly, because no other activity is launched. onActivityResult stores the collected JSON and
 * result 1 on the InterAction and sends the reply.
 */
package com.drameria.droidlibapp.d.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.android.pushservice.PushManager;
import com.drameria.droid.library.o.DroidApplication;
import com.drameria.droid.library.u.DeviceInfo;
import com.drameria.droidlibapp.d.InterAction;
import com.drameria.droidlibapp.d.web.base.WebAction;

import java.util.ArrayList;
import java.util.List;

/**
 * H5端给百度推送设置标签的方法
 */

public class ActionBaiduPush extends WebAction {
    public static final String KEY_METHOD = "KEY_METHOD";
    public static final String KEY_TAGS = "KEY_TAGS";

    public ActionBaiduPush(DroidApplication appContext, InterAction interAction) {
        super(appContext, interAction);
    }

    /**
     * 执行H5的推送method和tags
     *
     * @param activity
     * @param letter
     */
    @Override
    public void startActivity(Activity activity, Bundle letter) {
        String[] tags = letter.getStringArray(KEY_TAGS);//得到intent传过来的tag标签数组
        int method = letter.getInt(KEY_METHOD);//得到intent传过来的method操作类型
        List<String> mTags = new ArrayList<String>();
        // A null or empty tag array leaves the list empty, and that empty list is still passed to
        // PushManager.
        if (tags != null && tags.length > 0) {
            for (String tag : tags) {
                mTags.add(tag);
            }
        }
        // Method 1 sets the tags and methods 2 and 3 delete them. Any other value changes no tags
        // but still leads to a success reply.
        switch (method) {
            case 1:
                PushManager.setTags(appContext, mTags);//开始绑定
                break;
            case 2:
                PushManager.delTags(activity, mTags);//删除满足的标签
                break;
            case 3:
                PushManager.delTags(activity, mTags);//删除满足的标签
                break;
        }
        // When no channel id is stored in preferences yet, a fixed placeholder text is used in
        // both parameters below.
        String baidu_push_id = appContext.getPreference().getString("BAIDU_CHANNEL_ID", "未得到ID");
        addParam("push_channel_id", baidu_push_id);
        addParam("ChannelId", baidu_push_id);
        addParam("channel", appContext.deviceInfo.getAppMetaData(DeviceInfo.META_DATA_UMENG));
        addParam("app_type", 1);
        addParam("app_version", appContext.deviceInfo.getVersionName());
        addParam("imei", appContext.deviceInfo.getDeviceId());
        addParam("imsi", appContext.deviceInfo.getIMSI());
        // Called with dummy codes and a null intent to finish synchronously.
        onActivityResult(0, 0, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // getJsonObject carries every parameter added in startActivity.
        interAction.setResultData(getJsonObject());//得到json对象
        interAction.setResultSuccess(1);//得到统一的成功状态
        sendMessage();
    }

    @Override
    public Class getIntentClass() {
        return null;
    }
}
