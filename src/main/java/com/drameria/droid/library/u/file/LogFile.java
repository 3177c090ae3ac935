/*
 * Appends text lines to a log file named after the current hour. The single instance supplies the
 * directory and file names to BaseFileCtrl, whose getFile resolves the target file. Because the
 * name stops at the hour, writes within one hour share a file, and a new file starts each hour.
 */
package com.drameria.droid.library.u.file;

import com.drameria.droid.library.u.file.ctrl.BaseFileCtrl;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogFile extends BaseFileCtrl {
	
	static LogFile logFile;
	private String dateFormat = "yyyy-MM-dd HH";
	private static final String logDateFormat="yyyy/MM/dd HH:mm:ss";

	@Override public String getDirName() {
		return "示例师傅端实时日志/";
	}

	@Override public String getFileName() {
		// The "yyyy-MM-dd HH" pattern places a space between the date and the hour in the file
		// name.
		return "/"+getDate()+".log";
	}

	public static LogFile getInstance(){
		// Lazily creates the shared instance on first use; later calls return the same object.
		if(logFile == null){
			logFile = new LogFile();
		}

		return logFile;
	}

	public static void writeAppend(String content){

		BufferedWriter writer = null;
		try {
			File file = getInstance().getFile();
			 // Append mode keeps earlier lines. The file is reopened and closed on every call, and
			 // each line ends with CRLF.
			 writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)));
			writer.write(content+"\r\n");
		} catch (Exception e1) {
			// Any failure, including in getFile, is printed and swallowed, so logging never throws
			// to the caller.
			e1.printStackTrace();
		} finally {
			try {
				if(writer != null){
					writer.close();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}

	}

	public String getDate() {
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
		Date date = new Date(System.currentTimeMillis());
		return sdf.format(date);
	}
	/**
	 * Seconds-resolution timestamp with slashes, separate from the hour-level file name;
	 * writeAppend does not add it.
	 */
	public static String getLogDate(){
		SimpleDateFormat sdf = new SimpleDateFormat(logDateFormat);
		Date date = new Date(System.currentTimeMillis());
		return sdf.format(date);
	};
}
