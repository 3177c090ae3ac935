/*
 * Base callback whose empty methods subclasses override; type selects how the body is parsed.
 */
package com.drameria.droid.library.h;

import java.lang.reflect.Type;

/**
 * 请求回调，均在主线程执行；type决定响应体的解析类型(未设置时为字符串)
 */
public class BaseHttpRequestCallback<T> {
    protected Type type;

    protected void onSuccess(T data) {
    }

    public void onFailure(int errorCode, String msg) {
    }
}
