/*
 * Chooses the storage root: external storage when it is mounted, otherwise the data directory. The
 * path always ends with "/" so names can be appended directly.
 */
package com.drameria.droid.library.u.file;

import android.os.Environment;

/**
 * 文件根目录：有外部存储时用外部存储，否则用数据目录；以"/"结尾
 */
public class CommonUtil {

    public static String getRootFilePath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        }
        return Environment.getDataDirectory().getAbsolutePath() + "/";
    }
}
