package com.drameria.droid.library.h;

/**
 * Every hook is an empty default, so subclasses override only what they need.
 */
public class FileDownloadCallback {
    /**
     * 方法将在开始下载时回调
     */
    public void onStart() {
    }

    /**
     * 方法将在下载过程中回调
     *
     * @param progress     百分比进度
     * @param networkSpeed 下载速度
     */
    public void onProgress(int progress, long networkSpeed) {
    }

    /**
     * 方法将在下载成功完成时回调
     */
    public void onDone() {
    }

    /**
     * 方法将在下载失败或者产生异常的时候回调
     */
    public void onFailure() {
    }
}
