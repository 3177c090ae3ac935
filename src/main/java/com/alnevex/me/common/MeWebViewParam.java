package com.alnevex.me.common;

import java.io.Serializable;

/**
 * MeWebViewActivity 的参数：标题和网址
 */
public class MeWebViewParam implements Serializable {
    public String title;
    public String url;

    public MeWebViewParam(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
