/* Stand-in for XUtil (com.xuexiang.xutil), served only from JitPack: the file helpers the app calls. */
package com.xuexiang.xutil.file;

import com.xuexiang.xutil.XUtil;

import java.io.File;

public class FileUtils {
    public static String getDiskFilesDir() {
        File dir = XUtil.getContext().getExternalFilesDir(null);
        return (dir != null ? dir : XUtil.getContext().getFilesDir()).getPath();
    }

    public static boolean createOrExistsDir(String dirPath) {
        File dir = getFileByPath(dirPath);
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }

    public static File getFileByPath(String filePath) {
        return filePath == null || filePath.trim().isEmpty() ? null : new File(filePath);
    }
}
