/*
 * Holds one lazily created instance that stores a configuration and the OkHttpClient built from
 * it. init must run first: until then getOkHttpClient and getConfiguration return null, which
 * HttpRequest.post relies on not happening. Every member is synchronized on the instance.
 */
package com.drameria.droid.library.h;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * 持有按配置建好的OkHttpClient
 */
public class OkHttpFinal {
    private static OkHttpFinal instance;

    private OkHttpFinalConfiguration configuration;
    private OkHttpClient client;

    private OkHttpFinal() {
    }

    public static synchronized OkHttpFinal getInstance() {
        if (instance == null) {
            instance = new OkHttpFinal();
        }
        return instance;
    }

    public synchronized void init(OkHttpFinalConfiguration configuration) {
        this.configuration = configuration;
        // One timeout value, in ms, applies to connect, read and write alike.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(configuration.getTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(configuration.getTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(configuration.getTimeout(), TimeUnit.MILLISECONDS);
        // Interceptors are added in list order, which is the order OkHttp runs them.
        for (Interceptor interceptor : configuration.getInterceptors()) {
            builder.addInterceptor(interceptor);
        }
        client = builder.build();
        // Sets the shared DEBUG flag that HttpRequest checks before logging each response.
        Constants.DEBUG = configuration.isDebug();
    }

    public synchronized OkHttpClient getOkHttpClient() {
        return client;
    }

    public synchronized OkHttpFinalConfiguration getConfiguration() {
        return configuration;
    }
}
