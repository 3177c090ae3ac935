/*
 * Shows a title bar and a WebView filled from intent extras. start puts the title and content into
 * the intent under fixed keys, and onCreate reads them back and hands the content to load.
 * Subclasses reuse the launch and layout code by passing their own class to start and overriding
 * load.
 */
package com.alnevex.me.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.alnevex.me.R;
import com.alnevex.me.layout.TitleLayout;

/**
 * 标题 + 一段 HTML 内容
 */
public class MeHtmlActivity extends MeActivity {

    private static final String KEY_TITLE = "me_html_title";
    private static final String KEY_CONTENT = "me_html_content";

    protected WebView webView;

    public static void startActivity(Context context, String title, String htmlContent) {
        start(context, MeHtmlActivity.class, title, htmlContent);
    }

    /**
     * Package-level so subclasses can launch themselves with the same extras. Starting from a
     * non-Activity context such as the Application needs FLAG_ACTIVITY_NEW_TASK, because there is
     * no calling task to join.
     */
    static void start(Context context, Class<? extends MeHtmlActivity> cls, String title, String content) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_CONTENT, content);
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
        new TitleLayout(findViewById(R.id.me_layout_title))
                .title(getIntent().getStringExtra(KEY_TITLE))
                .back(this)
                .fits();
        webView = findViewById(R.id.me_web_view);
        load(getIntent().getStringExtra(KEY_CONTENT));
    }

    protected void load(String content) {
        // The string is loaded as HTML with no base URL, and a null extra becomes an empty page.
        webView.loadDataWithBaseURL(null, content == null ? "" : content, "text/html", "utf-8", null);
    }

    @Override
    protected void onDestroy() {
        // Destroyed before the activity tears down so the WebView releases its resources first.
        webView.destroy();
        super.onDestroy();
    }
}
