/*
 * Checked exception for failed HTTP calls that carries a category code next to the usual message
 * and cause. The codes are zero or negative, and QTask branches on them, for example by checking
 * connectivity after a timeout.
 */
package com.drameria.droid.library.o;

/**
 * Http请求的异常信息
 */
public class HttpRequestException extends Exception {
    /**
     * 错误分类ID
     */
    public static final int UNKOWN_EXCEPTION = 0;//未知异常
    public static final int NETWORK_UNAVAILABLE = -1;//网络不可用
    public static final int CONNECT_TIMEOUT = -2;//连接超时
    public static final int UNLOGIN = -3;

    public static final int FILE_NOTFOUND = -4;
    public static final int READ_TIMEOUT = -5;//读取超时
    public static final int HTTP_STATUS_ERROR = -6;//HTTP状态码，但是处理失败的时候
    /**
     * json解析失败
     */
    public static final int JSON_PARSE_ERROR = -11;//json解析失败

    public static final int UNKNOW_HOST = -12;//无法解析域名

    private static final long serialVersionUID = -2914696702912899385L;
    /**
     * Set only by the constructors; callers read it through getType to choose how to handle the
     * failure.
     */
    private int type;

    public HttpRequestException() {
        // When no category is given, the type is UNKOWN_EXCEPTION, which is 0.
        this(UNKOWN_EXCEPTION);
    }

    public HttpRequestException(int type) {
        super();

        this.type = type;
    }

    public HttpRequestException(int type, String detailMessage,
                                Throwable throwable) {
        super(detailMessage, throwable);

        this.type = type;
    }

    public HttpRequestException(int type, String detailMessage) {
        super(detailMessage);

        this.type = type;
    }

    public HttpRequestException(int type, Throwable throwable) {
        super(throwable);

        this.type = type;
    }

    public int getType() {
        return this.type;
    }
}
