/*
 * Callback that hands back a picked image as a file path and its Uri.
 */
package com.alnevex.me.interfac;

import android.net.Uri;

/**
 * 选图结果：本地文件路径和它的 Uri
 */
public interface OnGalleryResult {
    void onGalleryResult(String path, Uri uri);
}
