/* Stand-in for XUpdate (com.xuexiang.xupdate), served only from JitPack: what a caller of UpdateManager.download hears. */
package com.xuexiang.xupdate.service;

import java.io.File;

public interface OnFileDownloadListener {
    void onStart();

    void onProgress(float progress, long total);

    boolean onCompleted(File file);

    void onError(Throwable throwable);
}
