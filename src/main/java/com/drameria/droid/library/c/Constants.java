/*
 * Shared constants: a per-game preference key pattern, timeout and network error codes, and login
 * loss reason codes.
 */
package com.drameria.droid.library.c;

public class Constants {
    /**
     * Fill with String.format, e.g. an id of 42 gives game_download_info_42.
     */
    public static final String GAME_DOWNLOAD_INFO = "game_download_info_%1$s";

    //时间
    public static final int CONNECT_TIMEOUT = -123456;
    public static final int REQ_TIMEOUT = 35000;

    //地址不可用
    public static final int UNKNOW_HOST = -12345;


    /**
     * Negative codes below are sentinels that do not overlap the positive login codes.
     */
    public static final String NT_COMMON_DESTINATION = "*";

    /**
     * 网络连接不可用
     */
    public static final int NT_NETWORK_UNAVAILABLE = -99991;
    /**
     * 服务器不可用
     */
    public static final int NT_SERVER_UNAVAILABLE = -99992;

    /**
     * Socket断开
     */
    public static final int NT_SOCKET_SERVER_DISCONNECT = -99993;

    /**
     * Socket连接
     */
    public static final int NT_SOCKET_SERVER_CONNECTED = -99994;

    /**
     * 登录错误- 服务器维护
     */
    public static final int LOST_SERVER_MAINTAINING = 1;

    /**
     * 登录断线- 登录其他设备
     */
    public static final int LOST_LOGIN_OTHER = 4;

}
