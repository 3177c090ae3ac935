/*
 * Builds directory paths under the root from CommonUtil.getRootFilePath, all sharing one fixed
 * sub-path and ending in a slash for appending file names.
 */
package com.drameria.droid.library.u.file;

/**
 * 文件路径管理
 */
public class FileManager {

	static String path = ".droid/com.drameria.droidLib/";
	
	/**
	 * 文件存放地址
	 */
	public static String getSaveFilePath() {
		return CommonUtil.getRootFilePath() + path + "files/";
	}
	/**
	 * 错误日志路径
	 */
	public static String getLogFilePath() {
		return CommonUtil.getRootFilePath() + path + "Crash/";
	}

	/**
	 * 自定义路径
	 */
	public static String getFilePath(){
		return CommonUtil.getRootFilePath()+path;
	}
}
