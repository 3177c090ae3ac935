/*
 * Names the keys under which login data, app update details and web host, cookie and country list
 * values are stored in preferences; each value string equals its field name.
 */
package com.drameria.droid.library.k;

/**
 * 首选项Key汇总
 */
public class PreferenceKey {
    /**
     * 登录的用户相关信息
     */
    public static final String userId = "userId";//用户ID
    public static final String telephone = "telephone";//用户电话号码
    public static final String username = "username";//用户名
    public static final String password = "password";//密码
    public static final String imgUrl = "imgUrl";//用户头像URL


    /**
     * 版本更新等信息
     */
    public static final String apkVersionCode = "apkVersionCode";//版本号
    public static final String apkVersionName = "apkVersionName";//版本名称
    public static final String apkVersionDescUrl = "apkVersionDescUrl";//版本描述URL

    public static final String apkVersionUrl = "apkVersionUrl";//下载地址
    /**
     * Changing one of these strings makes any value already saved under the old key unreachable.
     */
    public static final String latamdateEnable = "latamdateEnable";
    public static final String webHost_ = "webHost_";//webHost
    public static final String webCookie_ = "webCookie_";//webCookie
    public static final String countryList_ = "countryList_";
}
