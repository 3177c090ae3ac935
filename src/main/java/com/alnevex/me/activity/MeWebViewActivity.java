/*
 * Reuses MeHtmlActivity's launch and layout but treats the content extra as a URL. load enables
 * JavaScript and DOM storage and installs a plain WebViewClient so links open inside this WebView,
 * and the back key walks the page history before leaving.
 */
package com.alnevex.me.activity;

import android.content.Context;
import android.webkit.WebViewClient;

import com.alnevex.me.common.MeWebViewParam;

/**
 * 标题 + 网页，页内跳转留在本页，返回键先退网页历史
 */
public class MeWebViewActivity extends MeHtmlActivity {

    public static void startActivity(Context context, MeWebViewParam param) {
        // The URL travels under the content key, so load receives it as its argument.
        start(context, MeWebViewActivity.class, param.title, param.url);
    }

    @Override
    protected void load(String url) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
