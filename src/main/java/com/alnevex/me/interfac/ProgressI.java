package com.alnevex.me.interfac;

/**
 * 上传进度，在主线程回调
 */
public interface ProgressI {
    void onProgress(long current, long total);
}
