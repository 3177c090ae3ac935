/*
 * Subclasses supply a directory name and a file name. getFile joins them under
 * FileManager.getFilePath() and creates the directory and the file if absent, so callers receive
 * an existing file.
 */
package com.drameria.droid.library.u.file.ctrl;

import com.drameria.droid.library.u.file.FileManager;

import java.io.File;
import java.io.IOException;

/**
 * 文件位置：FileManager.getFilePath() + 目录名 + 文件名，取文件时建好目录和文件
 */
public abstract class BaseFileCtrl {

    public abstract String getDirName();

    public abstract String getFileName();

    public File getFile() throws IOException {
        File dir = new File(FileManager.getFilePath() + getDirName());
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, getFileName());
        if (!file.exists()) {
            // The boolean result is ignored: a failed creation throws IOException, while a file
            // created meanwhile by someone else just yields false.
            file.createNewFile();
        }
        return file;
    }
}
