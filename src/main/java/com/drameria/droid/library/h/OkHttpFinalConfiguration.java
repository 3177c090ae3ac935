/*
 * Immutable-field settings that OkHttpFinal.init reads to build its client and that
 * HttpRequest.post reads for every request. Values are collected through Builder, which starts
 * from defaults, and then fixed by build.
 */
package com.drameria.droid.library.h;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.Interceptor;

/**
 * OkHttpFinal的全局配置
 */
public class OkHttpFinalConfiguration {
    private final List<Part> commonParams;
    private final Headers commonHeaders;
    private final long timeout;
    private final List<Interceptor> interceptors;
    private final boolean debug;

    /**
     * Stores the builder's list and header references as they are, so changes later made to a list
     * passed in show up here.
     */
    private OkHttpFinalConfiguration(Builder builder) {
        commonParams = builder.commonParams;
        commonHeaders = builder.commonHeaders;
        timeout = builder.timeout;
        interceptors = builder.interceptors;
        debug = builder.debug;
    }

    public List<Part> getCommonParams() {
        return commonParams;
    }

    public Headers getCommonHeaders() {
        return commonHeaders;
    }

    public long getTimeout() {
        return timeout;
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public boolean isDebug() {
        return debug;
    }

    public static class Builder {
        /**
         * Defaults: no common params, empty headers, Constants.REQ_TIMEOUT, no interceptors, debug
         * off.
         */
        private List<Part> commonParams = new ArrayList<>();
        private Headers commonHeaders = new Headers.Builder().build();
        private long timeout = Constants.REQ_TIMEOUT;
        private List<Interceptor> interceptors = new ArrayList<>();
        private boolean debug;

        /**
         * Replaces the whole list rather than adding to it; the same holds for the headers and
         * interceptors setters.
         */
        public Builder setCommenParams(List<Part> params) {
            commonParams = params;
            return this;
        }

        public Builder setCommenHeaders(Headers headers) {
            commonHeaders = headers;
            return this;
        }

        /**
         * @param timeout 毫秒
         */
        public Builder setTimeout(long timeout) {
            // Applied by OkHttpFinal.init to connect, read and write timeouts each.
            this.timeout = timeout;
            return this;
        }

        public Builder setInterceptors(List<Interceptor> interceptors) {
            this.interceptors = interceptors;
            return this;
        }

        /**
         * Turns on HttpRequest's logging of each response's URL, status and body.
         */
        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * build can be called more than once; each result shares the builder's current list
         * references.
         */
        public OkHttpFinalConfiguration build() {
            return new OkHttpFinalConfiguration(this);
        }
    }
}
