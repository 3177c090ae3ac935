/*
 * Snapshot of one request state: status constant, payload, message, code, description, the
 * caller's tag and a retry action.
 */
package com.alnevex.me.mvvm;

/**
 * 请求状态：开始、成功、失败。失败时 retry 可重发同一请求
 */
public class MeVmData<T> {
    public static final int START = 0;
    public static final int SUCCESS = 1;
    public static final int FAIL = 2;

    /**
     * One of START, SUCCESS or FAIL; observers ignore any other value.
     */
    public final int status;
    public final T data;
    public final String message;
    public final int code;
    public final String desc;
    public final Object tag;
    public final Runnable retry;

    public MeVmData(int status, T data, String message, int code, String desc, Object tag, Runnable retry) {
        this.status = status;
        this.data = data;
        this.message = message;
        this.code = code;
        this.desc = desc;
        this.tag = tag;
        this.retry = retry;
    }
}
