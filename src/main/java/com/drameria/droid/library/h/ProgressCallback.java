package com.drameria.droid.library.h;

/**
 * 进度回调
 */
interface ProgressCallback {
	/**
	 * 
	 * @param progress 百分比进度
	 * @param networkSpeed 网速
	 * @param done 是否传输完成
	 */
    void updateProgress(int progress, long networkSpeed, boolean done);
}
