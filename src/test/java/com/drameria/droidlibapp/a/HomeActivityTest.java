package com.drameria.droidlibapp.a;

import android.webkit.CookieManager;

import com.drameria.droidlibapp.R;
import com.drameria.droidlibapp.h.URLHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.apache.cordova.engine.SystemWebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void homeLoadsThePageWithAppUserAgentAndCookieAndBackWalksWebHistory() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        SystemWebView web = (SystemWebView) home.findViewById(R.id.wvActivesDetail);
        ShadowWebView shadow = shadowOf(web);

        assertEquals(URLHelper.HOME_PAGE, shadow.getLastLoadedUrl());
        assertTrue(web.getSettings().getUserAgentString().startsWith("QuariZaServiceAndroid/1/"));
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals("comefrom=quariza_android", CookieManager.getInstance().getCookie(URLHelper.HOME_PAGE));

        shadow.pushEntryToHistory(URLHelper.HOME_PAGE);
        shadow.pushEntryToHistory(URLHelper.HOME_PAGE + "#orders");
        home.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void interactionBridgeRunsTheActionAndAnswersThroughTtCallback() throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        ShadowWebView shadow = shadowOf((SystemWebView) home.findViewById(R.id.wvActivesDetail));

        Object bridge = shadow.getJavascriptInterface("interaction");
        Method interFace = bridge.getClass().getMethod("interFace", int.class, String.class, String.class);
        interFace.setAccessible(true);
        interFace.invoke(bridge, 11, "crumb-7", "");
        shadowOf(getMainLooper()).idle();

        String js = shadow.getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:ttCallback(") && js.endsWith(")"));
        JsonObject answer = JsonParser.parseString(js.substring("javascript:ttCallback(".length(), js.length() - 1)).getAsJsonObject();
        assertEquals(11, answer.get("apiId").getAsInt());
        assertEquals("crumb-7", answer.get("crumb").getAsString());
        assertEquals(1, answer.get("result").getAsInt());
        assertEquals("北京", answer.getAsJsonObject("data").getAsJsonArray("cityJson").get(0).getAsJsonObject().get("regionName").getAsString());
    }
}
