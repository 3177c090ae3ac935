/*
 * Opens HomeActivity and checks its Cordova SystemWebView. The view must load URLHelper.HOME_PAGE
 * with a user agent starting "QuariZaServiceAndroid/1/", have JavaScript on and file-URL access
 * off, and set the comefrom cookie for that page. Back must then step through web history while
 * there is history, and finish the activity when there is none.
 */
package com.drameria.droidlibapp.a;

import android.webkit.CookieManager;

import com.drameria.droidlibapp.R;
import com.drameria.droidlibapp.h.URLHelper;

import org.apache.cordova.engine.SystemWebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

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
        assertFalse(web.getSettings().getAllowFileAccessFromFileURLs());
        assertFalse(web.getSettings().getAllowUniversalAccessFromFileURLs());
        assertEquals("comefrom=quariza_android", CookieManager.getInstance().getCookie(URLHelper.HOME_PAGE));

        // Two history entries give the view a page to go back to, so the first Back is expected to
        // call goBack once rather than finish.
        shadow.pushEntryToHistory(URLHelper.HOME_PAGE);
        shadow.pushEntryToHistory(URLHelper.HOME_PAGE + "#orders");
        home.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(home.isFinishing());
        // After one goBack the shadow history holds a single entry, so this Back is expected to
        // finish the activity instead.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
