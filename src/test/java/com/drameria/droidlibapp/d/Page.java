package com.drameria.droidlibapp.d;

import android.webkit.WebView;

import com.drameria.droidlibapp.R;
import com.drameria.droidlibapp.a.HomeActivity;
import com.drameria.droidlibapp.h.URLHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home page as its script sees it: calls window.interaction.interFace on the WebView's JavaBridge thread and reads
 * the page's ttCallback answers.
 */
public class Page {
    public final HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
    public final ShadowWebView web = shadowOf((WebView) home.findViewById(R.id.wvActivesDetail));
    /**
     * Counts calls so each gets its own crumb: "crumb-1", "crumb-2", and so on.
     */
    private int crumbs;

    public Page() {
        open(URLHelper.HOME_PAGE);
    }

    /** The WebView starts showing url, as a device's WebViewClient hears of it. */
    public void open(String url) {
        // Only pages of the home site are served, so later calls depend on the url passed here.
        web.getWebViewClient().onPageStarted((WebView) home.findViewById(R.id.wvActivesDetail), url, null);
    }

    /** Returns the crumb the call was made with. */
    public String call(final int apiId, final String json) throws Exception {
        final Object bridge = web.getJavascriptInterface("interaction");
        // The bridge object's class need not be public, so setAccessible lets invoke reach the
        // method anyway.
        final Method interFace = bridge.getClass().getMethod("interFace", int.class, String.class, String.class);
        interFace.setAccessible(true);
        final String crumb = "crumb-" + (++crumbs);
        final Exception[] failure = new Exception[1];
        // Runs the call on a separate thread named JavaBridge, where a device's page calls arrive,
        // and waits for it. A failure inside interFace is rethrown here wrapped in
        // InvocationTargetException.
        Thread javaBridge = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    interFace.invoke(bridge, apiId, crumb, json);
                } catch (Exception e) {
                    failure[0] = e;
                }
            }
        }, "JavaBridge");
        javaBridge.start();
        javaBridge.join();
        if (failure[0] != null) throw failure[0];
        // Runs what the call posted to the main thread, such as the callback.
        shadowOf(getMainLooper()).idle();
        return crumb;
    }

    /** The page's last ttCallback answer if it carries crumb, else null (no answer to that call). */
    public JsonObject answer(String crumb) {
        shadowOf(getMainLooper()).idle();
        String js = web.getLastLoadedUrl();
        String prefix = "javascript:ttCallback(";
        if (js == null || !js.startsWith(prefix)) return null;
        // Strips the prefix and the closing parenthesis:
        // "javascript:ttCallback({"crumb":"crumb-2","result":1})" gives the object. Only the last
        // load counts, so an answer is lost once another URL loads.
        JsonObject answer = JsonParser.parseString(js.substring(prefix.length(), js.length() - 1)).getAsJsonObject();
        return crumb.equals(answer.get("crumb").getAsString()) ? answer : null;
    }
}
