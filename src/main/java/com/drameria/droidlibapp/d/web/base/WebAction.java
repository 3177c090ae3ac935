/*
 * Base class for actions called from the web page. A subclass adds results to a per-instance
 * JsonObject with addParam and hands getJsonObject to the InterAction. It then calls sendMessage,
 * which posts an empty Bundle to HomeActivity under BOX_ID_CALLBACK_H5, so the payload travels
 * through the shared InterAction rather than the message. The default startActivity launches
 * getIntentClass with the caller's bundle under INTERACTION_DATA. Subclasses that return null from
 * getIntentClass override startActivity.
 */
package com.drameria.droidlibapp.d.web.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.drameria.droid.library.o.AppContextSupport;
import com.drameria.droid.library.o.DroidApplication;
import com.drameria.droidlibapp.a.HomeActivity;
import com.drameria.droidlibapp.d.InterAction;
import com.drameria.droidlibapp.i.IWebAction;

/**
 * 交互基类
 *
 */
public abstract class WebAction extends AppContextSupport<DroidApplication> implements IWebAction {

    public static final String INTERACTION_DATA = "INTERACTION_DATA";

    public InterAction interAction;
    /**
     * Accumulates across calls on the same instance; adding an existing key replaces its value.
     */
    JsonObject jsonObject;
    public JsonParser parser;

    public WebAction(DroidApplication appContext, InterAction interAction) {
        super(appContext);
        this.interAction = interAction;
        jsonObject = new JsonObject();
        parser = new JsonParser();
    }

    /**
     * 添加Intent所需数据
     *
     * @param activity
     * @param letter
     */
    @Override
    public void startActivity(Activity activity, Bundle letter) {
        // getIntentClass must return an activity class here; null is only valid for subclasses
        // that override this method.
        Intent mIntent = new Intent(activity, getIntentClass());
        mIntent.putExtra(INTERACTION_DATA, letter);
        activity.startActivity(mIntent);
    }

    /**
     * 处理返回的数据
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * 获取需要跳转的Class
     *
     * @return
     */
    public abstract Class getIntentClass();


    /**
     * Overloads map onto Gson's add and addProperty, so each value becomes a JSON element of the
     * matching type.
     */
    protected void addParam(String key, JsonElement value) {
        jsonObject.add(key, value);
    }

    protected void addParam(String key, String value) {
        jsonObject.addProperty(key, value);
    }

    protected void addParam(String key, boolean value) {
        jsonObject.addProperty(key, value);
    }

    protected void addParam(String key, int value) {
        jsonObject.addProperty(key, value);
    }

    /**
     * Replaces the accumulator wholesale, discarding any parameters added before.
     */
    public void setJsonObject(JsonObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    @Override
    public String toString() {
        return jsonObject.toString();
    }

    /**
     * Returns the live field, so later addParam calls change what the InterAction already holds.
     */
    public JsonElement getJsonObject() {
        return jsonObject;
    }

    @Override
    public void sendMessage() {
        // The Bundle is empty; the receiver must read the result from the InterAction.
        appContext.sendMessage(HomeActivity.class, InterAction.BOX_ID_CALLBACK_H5, new Bundle());
    }
}
