/*
 * Callback that stores JSONObject.class in the inherited type field, requesting results as a
 * fastjson JSONObject.
 */
package com.drameria.droid.library.h;

import com.alibaba.fastjson.JSONObject;

/**
 * json数据的Callback
 */
public class JsonHttpRequestCallback extends BaseHttpRequestCallback<JSONObject> {

    public JsonHttpRequestCallback() {
        type = JSONObject.class;
    }
}
