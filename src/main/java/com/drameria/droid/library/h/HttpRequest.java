/*
 * Sends form POSTs through the shared OkHttpFinal client. post adds the configured common params,
 * then the call's own params, and applies the common headers. DeliverCallback runs on OkHttp's
 * thread, turns network errors, non-2xx statuses and parse errors into onFailure codes, and parses
 * successful bodies to callback.type. It posts each outcome to the main thread. OkHttpFinal.init
 * must run before post, which reads its configuration and client.
 */
package com.drameria.droid.library.h;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.drameria.droid.library.c.Constants;
import com.drameria.droid.library.o.HttpRequestException;
import com.drameria.droid.library.o.Log;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Http请求：带上全局公共参数和请求头，异步执行，回调在主线程
 */
public class HttpRequest {
    private static final String TAG = "HttpRequest";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(String url, Map<String, String> params, BaseHttpRequestCallback callback) {
        OkHttpFinal okHttpFinal = OkHttpFinal.getInstance();
        OkHttpFinalConfiguration config = okHttpFinal.getConfiguration();
        FormBody.Builder body = new FormBody.Builder();
        // Common params go first. A key also present in params is sent twice, since FormBody keeps
        // duplicates. params itself must not be null.
        for (Part part : config.getCommonParams()) {
            body.add(part.getKey(), part.getValue());
        }
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.add(param.getKey(), param.getValue());
        }
        // headers() replaces every header on the request with the common headers.
        Request request = new Request.Builder().url(url).headers(config.getCommonHeaders()).post(body.build()).build();
        okHttpFinal.getOkHttpClient().newCall(request).enqueue(new DeliverCallback(callback));
    }

    private static class DeliverCallback implements Callback {
        private final BaseHttpRequestCallback callback;

        DeliverCallback(BaseHttpRequestCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // Timeouts map to CONNECT_TIMEOUT and unknown hosts to UNKNOW_HOST; every other
            // IOException maps to NT_NETWORK_UNAVAILABLE.
            int code = e instanceof SocketTimeoutException ? Constants.CONNECT_TIMEOUT
                    : e instanceof UnknownHostException ? Constants.UNKNOW_HOST : Constants.NT_NETWORK_UNAVAILABLE;
            // String.valueOf turns a null message into the text "null" instead of passing null.
            fail(code, String.valueOf(e.getMessage()));
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // Read in full on OkHttp's thread before the status check, so the debug log shows
            // error bodies too.
            final String body = response.body().string();
            // Fully qualified to reach the DEBUG flag that OkHttpFinal.init sets, not the imported
            // Constants.
            if (com.drameria.droid.library.h.Constants.DEBUG) {
                Log.d(TAG, "%s -> %d %s", call.request().url(), response.code(), body);
            }
            if (!response.isSuccessful()) {
                // A non-2xx response fails with the HTTP status code and reason phrase.
                fail(response.code(), response.message());
                return;
            }
            final Object data;
            try {
                // With no type, or String, the raw body is delivered. Any other type goes through
                // fastjson, and a parse exception becomes JSON_PARSE_ERROR.
                data = callback.type == null || callback.type == String.class ? body : JSON.parseObject(body, callback.type);
            } catch (Exception e) {
                fail(HttpRequestException.JSON_PARSE_ERROR, String.valueOf(e.getMessage()));
                return;
            }
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(data);
                }
            });
        }

        private void fail(final int code, final String msg) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(code, msg);
                }
            });
        }
    }
}
