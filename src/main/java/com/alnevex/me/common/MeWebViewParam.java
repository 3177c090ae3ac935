/*
 * Holds the title and URL that MeWebViewActivity.startActivity reads to launch a page.
 */
package com.alnevex.me.common;

/**
 * MeWebViewActivity 的参数：标题和网址
 */
public class MeWebViewParam {
    public String title;
    public String url;

    public MeWebViewParam(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
