/*
 * Static helpers that build OkHttp requests and run them on one shared client. The GET, POST, PUT
 * and upload builders turn a params object or body into query, JSON or multipart data, and add the
 * non-null headers. enqueue runs the call on OkHttp's thread, parses the body into the caller's
 * MeEntityI class, and posts the result to the main thread, where it sets the LiveData or calls
 * OnHttpResponse. The LiveData form sets START synchronously, so it must be called on the main
 * thread, and every result carries a retry that reruns the same request.
 */
package com.alnevex.me.okhttp;

import android.arch.lifecycle.MutableLiveData;
import android.os.Handler;
import android.os.Looper;

import com.alnevex.me.interfac.ProgressI;
import com.alnevex.me.model.MeEntityI;
import com.alnevex.me.mvvm.MeVmData;
import com.alnevex.me.util.GsonUtil;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络请求：GET 把发送对象的 public 字段作为查询参数，POST/PUT 以 Gson JSON 为请求体，upload 为 multipart 上传。
 * enqueue 把返回体解析成 MeEntityI，成功或失败在主线程交给 LiveData 或 OnHttpResponse。
 * 网络失败、解析失败的 code 不为 0（0 由业务状态使用）
 */
public final class UtilHttpRequest {

    /** 网络不通、超时 */
    static final int CODE_NETWORK = -1;
    /** 返回体不是期望的实体 */
    static final int CODE_PARSE = -2;

    /**
     * Content type used for the JSON bodies of POST and PUT.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created lazily by getClient and then shared by every call.
     */
    private static OkHttpClient client;

    private UtilHttpRequest() {
    }

    /**
     * Synchronized so concurrent first calls still build a single client; it connects within 15s
     * and reads and writes within 30s.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    public static Request getRequest(String url, Object params, Map<String, String> headers) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        // Parameters are added in the order toParams returns them, and addQueryParameter
        // percent-encodes each name and value.
        for (Map.Entry<String, String> entry : toParams(params).entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder(headers).url(urlBuilder.build()).get().build();
    }

    public static Request postRequest(String url, Object body, Map<String, String> headers) {
        // The string from GsonUtil.GsonString becomes the UTF-8 JSON body.
        return builder(headers).url(url).post(RequestBody.create(JSON, GsonUtil.GsonString(body))).build();
    }

    public static Request putRequest(String url, Object body, Map<String, String> headers) {
        return builder(headers).url(url).put(RequestBody.create(JSON, GsonUtil.GsonString(body))).build();
    }

    /**
     * multipart 上传：params 的 public 字段为表单字段；第 i 个文件用 fileKeys[i]，不够时用最后一个键。
     * 不报告进度（调用方的 progress 都是 null）
     */
    public static Request upload(String url, Object params, Map<String, String> headers,
                                 ProgressI progress, String[] fileKeys, File... files) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : toParams(params).entrySet()) {
            body.addFormDataPart(entry.getKey(), entry.getValue());
        }
        for (int i = 0; i < files.length; i++) {
            // Files beyond the last key reuse it, e.g. keys {a, b} with three files give a, b, b;
            // an empty key array throws ArrayIndexOutOfBoundsException because the index becomes
            // -1.
            String key = fileKeys[Math.min(i, fileKeys.length - 1)];
            // The MIME type is guessed from the file-name extension and falls back to
            // application/octet-stream when unknown.
            String type = URLConnection.guessContentTypeFromName(files[i].getName());
            MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
            body.addFormDataPart(key, files[i].getName(), RequestBody.create(mediaType, files[i]));
        }
        return builder(headers).url(url).post(body.build()).build();
    }

    public static <T> Call enqueue(Request request, MutableLiveData<MeVmData<T>> liveData,
                                   Class<? extends MeEntityI<T>> entityClass) {
        // Same as the tagged form with a null tag.
        return enqueue(request, liveData, entityClass, null);
    }

    /**
     * 先发出 START，结果以 SUCCESS/FAIL 发给 liveData，tag 原样带回 onSuccess
     */
    public static <T> Call enqueue(final Request request, final MutableLiveData<MeVmData<T>> liveData,
                                   final Class<? extends MeEntityI<T>> entityClass, final Object tag) {
        // Retry reruns the whole enqueue with the same inputs, so it sends a fresh START and makes
        // a new Call; OkHttp Request objects are immutable and can be reused.
        final Runnable retry = new Runnable() {
            @Override
            public void run() {
                enqueue(request, liveData, entityClass, tag);
            }
        };
        // START is set before the call is queued, so observers show loading first;
        // LiveData.setValue throws off the main thread.
        liveData.setValue(new MeVmData<T>(MeVmData.START, null, null, 0, null, tag, retry));
        Call call = getClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call delivers nothing, so its observers get no FAIL.
                if (!call.isCanceled()) {
                    post(liveData, networkFail(tag, retry));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Parsing runs on OkHttp's worker thread; only the finished MeVmData is posted to
                // the main thread.
                post(liveData, parse(response, entityClass, tag, retry));
            }
        });
        return call;
    }

    /**
     * 结果交给 response（实体类由 response.setClass 给出）；tag、timeoutSeconds 调用方都给 null、0，不使用
     */
    public static <T> Call enqueue(Request request, final OnHttpResponse<T> response, Object tag, int timeoutSeconds) {
        // Unlike the LiveData form, this sends no START and attaches no retry, so a failure here
        // cannot be rerun from its result.
        Call call = getClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    deliver(response, UtilHttpRequest.<T>networkFail(null, null));
                }
            }

            @Override
            public void onResponse(Call call, Response httpResponse) {
                // The entity class is read from the OnHttpResponse when the response arrives.
                deliver(response, parse(httpResponse, response.getEntityClass(), null, null));
            }
        });
        return call;
    }

    /**
     * Hops to the main thread, then routes SUCCESS to onResponse and every other status to onFail.
     */
    private static <T> void deliver(final OnHttpResponse<T> response, final MeVmData<T> data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (data.status == MeVmData.SUCCESS) {
                    response.onResponse(data.data, data.message, data.code, data.desc);
                } else {
                    response.onFail(data.message, data.code, data.desc);
                }
            }
        });
    }

    private static <T> MeVmData<T> networkFail(Object tag, Runnable retry) {
        // A network failure gets code -1 and an empty desc, which keeps it apart from business
        // codes such as 0.
        return new MeVmData<>(MeVmData.FAIL, null, "网络连接失败，请检查网络", CODE_NETWORK, "", tag, retry);
    }

    /**
     * 返回体按实体解析：实体成功为 SUCCESS，否则为 FAIL 并带实体的提示和状态。
     * HTTP 出错且实体没有状态时 code 为 HTTP 状态码；解析不了时 code 为 CODE_PARSE
     */
    static <T> MeVmData<T> parse(Response response, Class<? extends MeEntityI<T>> entityClass, Object tag, Runnable retry) {
        MeEntityI<T> entity = null;
        try (ResponseBody body = response.body()) {
            // A missing body is parsed as an empty string; try-with-resources closes the body and
            // skips the close when it is null.
            entity = GsonUtil.GsonToBean(body == null ? "" : body.string(), entityClass);
        } catch (IOException e) {
            // A read error partway through the body is reported like a network failure, with the
            // same retry.
            return networkFail(tag, retry);
        } catch (JsonParseException e) {
            // Malformed JSON leaves entity null, so the status checks below decide the result.
            entity = null;
        }
        // The entity is used on any 2xx, or on an HTTP error when it carries a non-zero code; e.g.
        // a 500 whose body has code 1001 keeps the entity's message and code, while a 500 with
        // code 0 falls to the next branch.
        if (entity != null && (response.isSuccessful() || entity.getCode() != 0)) {
            if (entity.isSuccess()) {
                return new MeVmData<>(MeVmData.SUCCESS, entity.getData(), entity.getMessage(), entity.getCode(),
                        entity.getDesc(), tag, retry);
            }
            return new MeVmData<>(MeVmData.FAIL, null, entity.getMessage(), entity.getCode(), entity.getDesc(), tag, retry);
        }
        // An HTTP error with no usable entity takes the HTTP status as its code, e.g. 502; the
        // message is the entity's non-empty message or a server-error text containing that status.
        if (!response.isSuccessful()) {
            String message = entity != null && entity.getMessage() != null && entity.getMessage().length() > 0
                    ? entity.getMessage() : "服务器错误(" + response.code() + ")";
            return new MeVmData<>(MeVmData.FAIL, null, message, response.code(),
                    entity != null ? entity.getDesc() : "", tag, retry);
        }
        // A 2xx response whose body gave no entity ends here with CODE_PARSE, -2.
        return new MeVmData<>(MeVmData.FAIL, null, "数据解析失败", CODE_PARSE, "", tag, retry);
    }

    /**
     * LiveData.setValue must run on the main thread, so the value is posted through the Handler
     * rather than set directly.
     */
    private static <T> void post(final MutableLiveData<MeVmData<T>> liveData, final MeVmData<T> data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                liveData.setValue(data);
            }
        });
    }

    private static Request.Builder builder(Map<String, String> headers) {
        Request.Builder builder = new Request.Builder();
        // A null map means no headers; entries with null values are skipped because OkHttp rejects
        // null header values.
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getValue() != null) {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
            }
        }
        return builder;
    }

    /**
     * 对象的 public 实例字段（非 null）：数字、文字、布尔原样，其余转为 JSON
     */
    private static Map<String, String> toParams(Object params) {
        Map<String, String> map = new LinkedHashMap<>();
        if (params == null) {
            return map;
        }
        // getFields returns public fields, inherited ones included, in no guaranteed order; the
        // LinkedHashMap keeps whatever order they come in.
        for (Field field : params.getClass().getFields()) {
            // Static fields such as constants are not sent as parameters.
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            Object value;
            try {
                value = field.get(params);
            } catch (IllegalAccessException e) {
                // A field that cannot be read is skipped instead of failing the request.
                continue;
            }
            // Null fields are left out entirely rather than sent as empty values.
            if (value == null) {
                continue;
            }
            // Scalars are sent as their string form, e.g. 3 becomes "3" and true becomes "true";
            // lists and nested objects are sent as JSON text.
            boolean plain = value instanceof Number || value instanceof CharSequence
                    || value instanceof Boolean || value instanceof Character || value instanceof Enum;
            map.put(field.getName(), plain ? String.valueOf(value) : GsonUtil.GsonString(value));
        }
        return map;
    }
}
