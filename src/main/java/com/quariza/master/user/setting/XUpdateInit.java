/*
 * Installs an OkHttp-based download service into XUpdate, then initialises XUpdate for the
 * application. XUpdate calls download with a URL, a target folder and a file name. The request
 * runs on UtilHttpRequest's shared client, and OkHttp calls back on its own thread. The body is
 * streamed to the file while start, progress, error and success are reported to XUpdate's
 * callback.
 */
package com.quariza.master.user.setting;

import android.app.Application;

import com.alnevex.me.okhttp.UtilHttpRequest;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 版本更新：XUpdate 的下载走 OkHttp
 */
public class XUpdateInit {

    public static void init(Application application) {
        XUpdate.get()
                .setIUpdateHttpService(new OkHttpUpdateHttpService())
                .init(application);
    }

    private static class OkHttpUpdateHttpService implements IUpdateHttpService {
        @Override
        public void download(String url, final String path, final String fileName, final DownloadCallback callback) {
            // onStart fires before the call is queued, so the callback sees a start even when the
            // request fails at once.
            callback.onStart();
            UtilHttpRequest.getClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onError(e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    File file = new File(path, fileName);
                    // Try-with-resources closes the output file, the input stream and the body on
                    // every exit, including the thrown non-2xx case.
                    try (ResponseBody body = response.body(); InputStream in = body.byteStream();
                         OutputStream out = new FileOutputStream(file)) {
                        // A non-2xx status becomes an IOException, so it reaches onError through
                        // the same catch as a read or write failure.
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        // OkHttp reports -1 when the length is unknown, and then no progress is
                        // sent.
                        long total = body.contentLength();
                        long done = 0;
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (total > 0) {
                                // Example: with total 16384, the first 8192-byte read reports 0.5
                                // and the second reports 1.0.
                                callback.onProgress(done / (float) total, total);
                            }
                        }
                    } catch (IOException e) {
                        callback.onError(e);
                        // Returning here keeps onSuccess from firing after onError.
                        return;
                    }
                    // Reached only after the loop ends and all three resources are closed, so the
                    // file is complete on disk.
                    callback.onSuccess(file);
                }
            });
        }
    }
}
