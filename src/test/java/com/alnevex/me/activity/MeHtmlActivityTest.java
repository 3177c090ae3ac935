package com.alnevex.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alnevex.me.HostActivity;
import com.alnevex.me.R;
import com.alnevex.me.common.MeActivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeHtmlActivityTest {
    @Test
    public void bannerOpensItsTitleAndHtmlAndBackClosesIt() {
        // HomeFragment / CollegeActivity: MeHtmlActivity.startActivity(context, title, content)
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        MeHtmlActivity.startActivity(host, "接单须知", "<p>先报价，后上门</p>");
        Intent intent = shadowOf(host).getNextStartedActivity();
        MeHtmlActivity page = Robolectric.buildActivity(MeHtmlActivity.class, intent).setup().get();

        assertEquals(page, MeActivityManager.getInstance().currentActivity());
        assertEquals("接单须知", ((TextView) page.findViewById(R.id.me_title_text)).getText().toString());
        assertEquals("<p>先报价，后上门</p>", shadowOf((WebView) page.findViewById(R.id.me_web_view)).getLastLoadDataWithBaseURL().data);
        page.findViewById(R.id.me_title_back).performClick();
        assertTrue(page.isFinishing());
    }
}
