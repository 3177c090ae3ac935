/*
 * Callback whose inherited type field is String.class, requesting results as a String.
 */
package com.drameria.droid.library.h;

/**
 * 字符串数据的Callback
 */
public class StringHttpRequestCallback extends BaseHttpRequestCallback<String> {

    public StringHttpRequestCallback() {
        type = String.class;
    }
}
