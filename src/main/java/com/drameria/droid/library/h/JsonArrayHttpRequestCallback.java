/*
 * Callback that asks the base HTTP callback for a fastjson JSONArray by storing JSONArray.class in
 * the inherited type field.
 */
package com.drameria.droid.library.h;

import com.alibaba.fastjson.JSONArray;

/**
 * json数据的Callback
 */
public class JsonArrayHttpRequestCallback extends BaseHttpRequestCallback<JSONArray> {

    public JsonArrayHttpRequestCallback() {
        type = JSONArray.class;
    }
}
