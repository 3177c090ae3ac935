/* Stand-in for XUpdate (com.xuexiang.xupdate), served only from JitPack: downloads a file through the HTTP service set in XUpdate, reporting on the main thread. */
package com.xuexiang.xupdate;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;

public class UpdateManager {
    private final String mApkCacheDir;

    private UpdateManager(Builder builder) {
        mApkCacheDir = builder.mApkCacheDir;
    }

    public void download(String downloadUrl, final OnFileDownloadListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        XUpdate.get().mHttpService.download(downloadUrl, mApkCacheDir, Uri.parse(downloadUrl).getLastPathSegment(), new IUpdateHttpService.DownloadCallback() {
            @Override
            public void onStart() {
                main.post(listener::onStart);
            }

            @Override
            public void onProgress(final float progress, final long total) {
                main.post(() -> listener.onProgress(progress, total));
            }

            @Override
            public void onSuccess(final File file) {
                // The boolean that onCompleted returns is dropped here, while in XUpdate a true
                // answer has the library install the downloaded APK.
                main.post(() -> listener.onCompleted(file));
            }

            @Override
            public void onError(final Throwable throwable) {
                main.post(() -> listener.onError(throwable));
            }
        });
    }

    public static class Builder {
        private String mApkCacheDir;

        Builder(Context context) {
        }

        public Builder apkCacheDir(String apkCacheDir) {
            mApkCacheDir = apkCacheDir;
            return this;
        }

        public UpdateManager build() {
            return new UpdateManager(this);
        }
    }
}
