package com.drameria.droidlibapp.h;

/**
 * H5页面地址
 */
public class URLHelper {
    /**
     * 首页
     */
    public static final String HOME_PAGE = "https://h5.service-host.example/app/index.html";
}
