/*
 * Calls the home page's JavaScript bridge through Page using numbered API ids, and reads each
 * call's ttCallback answer by its crumb. The ids cover push tags (1), saving and reading user info
 * (4, 5), location (3), the city list (11), copy (8), opening a URL (9), clearing the cache (12)
 * and a notification click (13). Id 14 and a save without userStr answer result 0. A page that
 * starts on another site gets no service from id 9. Each test builds its own Page and so its own
 * HomeActivity.
 */
package com.drameria.droidlibapp.d;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.drameria.droidlibapp.h.URLHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebActionsTest {

    @Test
    public void pushTagsAnswerTheChannelAndApp() throws Exception {
        Page page = new Page();
        // Method 1 with two tags must answer result 1 with data holding the fixed "未得到ID"
        // ChannelId, channel "yingyongbao", app_type 1 and app_version "1.0.1".
        JsonObject answer = page.answer(page.call(1, "{\"method\":1,\"tags\":[\"vip\",\"shanghai\"]}"));
        assertEquals(1, answer.get("result").getAsInt());
        JsonObject data = answer.getAsJsonObject("data");
        assertEquals("未得到ID", data.get("ChannelId").getAsString());
        assertEquals("yingyongbao", data.get("channel").getAsString());
        assertEquals(1, data.get("app_type").getAsInt());
        assertEquals("1.0.1", data.get("app_version").getAsString());
    }

    @Test
    public void userInfoIsSavedAndReadBackAndNoneSavedGivesResultZero() throws Exception {
        Page page = new Page();
        // Reading before any save must answer result 0 with no data member at all.
        JsonObject none = page.answer(page.call(5, ""));
        assertEquals(0, none.get("result").getAsInt());
        assertNull(none.get("data"));

        String user = "{\"id\":7,\"name\":\"张三\",\"level\":\"会员85%\"}";
        // userStr is itself JSON text, so JsonPrimitive quotes and escapes it. The read-back must
        // return the same characters, including the Chinese name and the percent sign, along with
        // channelSource.
        JsonObject saved = page.answer(page.call(4, "{\"userStr\":" + new JsonPrimitive(user) + "}"));
        assertEquals(1, saved.get("result").getAsInt());
        JsonObject read = page.answer(page.call(5, ""));
        assertEquals(1, read.get("result").getAsInt());
        assertEquals(user, read.getAsJsonObject("data").get("userStr").getAsString());
        assertEquals("yingyongbao", read.getAsJsonObject("data").get("channelSource").getAsString());
    }

    @Test
    public void locationWithNoProviderAnswersResultZero() throws Exception {
        ShadowLocationManager locations = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // With both providers disabled, the location call answers result 0 with no data without
        // any fix being supplied.
        Page page = new Page();
        JsonObject answer = page.answer(page.call(3, ""));
        assertEquals(0, answer.get("result").getAsInt());
        assertNull(answer.get("data"));
    }

    @Test
    public void cityJsonAnswersTheRegionsOfTheAsset() throws Exception {
        Page page = new Page();
        JsonObject answer = page.answer(page.call(11, ""));
        assertEquals(1, answer.get("result").getAsInt());
        assertEquals("北京", answer.getAsJsonObject("data").getAsJsonArray("cityJson").get(0).getAsJsonObject().get("regionName").getAsString());
        // A null json argument is accepted as well and still gives result 1.
        assertEquals(1, page.answer(page.call(11, null)).get("result").getAsInt());
    }

    @Test
    public void copyFillsTheClipboardAndOpenUrlOpensTheBrowser() throws Exception {
        Page page = new Page();
        // Copy puts the text on the clipboard and shows a toast, but it sends no ttCallback, so
        // the answer for its crumb is null.
        String crumb = page.call(8, "{\"text\":\"QZ-2024-0007\"}");
        ClipboardManager clipboard = (ClipboardManager) page.home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("QZ-2024-0007", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功:QZ-2024-0007", ShadowToast.getTextOfLatestToast());
        assertNull(page.answer(crumb));

        // Id 9 is expected to start an ACTION_VIEW intent whose data is the given URL.
        page.call(9, "{\"url\":\"https://example.com/help\"}");
        Intent browser = shadowOf(page.home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/help", browser.getDataString());
    }

    @Test
    public void aPageOfAnotherSiteIsNotServed() throws Exception {
        Page page = new Page();
        // After the WebView reports starting a page on another host, id 9 starts nothing.
        // Reopening the home page makes it work again, so the check follows the latest page start.
        page.open("https://example.com/help");
        page.call(9, "{\"url\":\"https://example.com/offer\"}");
        assertNull(shadowOf(page.home).getNextStartedActivity());

        page.open(URLHelper.HOME_PAGE);
        page.call(9, "{\"url\":\"https://example.com/offer\"}");
        assertEquals("https://example.com/offer", shadowOf(page.home).getNextStartedActivity().getDataString());
    }

    @Test
    public void aCallTheAppCannotServeAnswersResultZero() throws Exception {
        Page page = new Page();
        // Id 14 is outside the served calls, and id 4 with no userStr member cannot save, so both
        // answer result 0.
        JsonObject unknown = page.answer(page.call(14, ""));
        assertEquals(0, unknown.get("result").getAsInt());
        JsonObject noUser = page.answer(page.call(4, "{}"));
        assertEquals(0, noUser.get("result").getAsInt());
        assertNull(noUser.get("data"));
    }

    @Test
    public void clearCacheEmptiesTheCacheAndNotificationClickReachesThePage() throws Exception {
        Page page = new Page();
        // The file sits in a subdirectory of the cache dir, so a successful clear is shown by that
        // directory no longer existing.
        File cached = new File(page.home.getCacheDir(), "web/page.html");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        JsonObject cleared = page.answer(page.call(12, ""));
        assertEquals(1, cleared.get("result").getAsInt());
        assertFalse(cached.getParentFile().exists());

        // The notification fields sent in come back inside data; orderId "88" is checked.
        JsonObject clicked = page.answer(page.call(13, "{\"type\":\"order\",\"orderId\":\"88\"}"));
        assertEquals(1, clicked.get("result").getAsInt());
        assertEquals("88", clicked.getAsJsonObject("data").get("orderId").getAsString());
    }
}
