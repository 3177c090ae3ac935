/*
 * Generic one-method callback that hands back a single result of type T.
 */
package com.alnevex.me.interfac;

public interface OnResultListener<T> {
    void onResult(T result);
}
