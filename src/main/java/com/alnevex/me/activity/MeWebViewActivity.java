package com.alnevex.me.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alnevex.me.R;
import com.alnevex.me.common.MeWebViewParam;
import com.alnevex.me.layout.TitleLayout;

/**
 * 标题 + 网页，页内跳转留在本页，返回键先退网页历史
 */
public class MeWebViewActivity extends MeActivity {

    private static final String KEY_PARAM = "me_web_param";

    private WebView webView;

    public static void startActivity(Context context, MeWebViewParam param) {
        Intent intent = new Intent(context, MeWebViewActivity.class);
        intent.putExtra(KEY_PARAM, param);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_activity_web);
        setStatusTransparent();
        MeWebViewParam param = (MeWebViewParam) getIntent().getSerializableExtra(KEY_PARAM);
        new TitleLayout(findViewById(R.id.me_layout_title))
                .title(param.title)
                .back(this)
                .fits();
        webView = (WebView) findViewById(R.id.me_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(param.url);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
