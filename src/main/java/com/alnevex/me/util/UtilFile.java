/*
 * Measures and empties the app's internal and external cache directories by walking them
 * recursively; a missing external directory counts as empty.
 */
package com.alnevex.me.util;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

public class UtilFile {
    /**
     * 内部与外部缓存目录的总大小，如“1.20 MB”
     */
    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir can return null when external storage is not available; size treats
        // null as 0 bytes.
        long size = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        return Formatter.formatFileSize(context, size);
    }

    /**
     * 清空内部与外部缓存目录（目录本身保留）
     */
    public static void clearAllCache(Context context) {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        // listFiles returns null for a plain file, so its length is counted; for a directory the
        // children are summed.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += size(child);
        }
        return size;
    }

    private static void clear(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete only removes a directory that is
            // already empty.
            clear(child);
            child.delete();
        }
    }
}
