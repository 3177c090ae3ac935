/*
 * Logs a provider in, taps the learn button on the mine tab, and checks that the started
 * MeHtmlActivity shows the 学接单 title.
 */
package com.quariza.master.user;

import android.content.Intent;

import com.alnevex.me.activity.MeHtmlActivity;
import com.quariza.master.MainActivity;
import com.quariza.master.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

import static com.quariza.master.Screens.click;
import static com.quariza.master.Screens.launch;
import static com.quariza.master.Screens.login;
import static com.quariza.master.Screens.text;
import static com.quariza.master.Screens.waitShown;
import static com.quariza.master.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LearnTakeOrderTest {
    @ClassRule
    public static BackendServer backend = new BackendServer();

    @Test
    public void learnToTakeOrdersOpensTheArticle() {
        login("13800000001", "123456", false);
        MainActivity activity = launch(MainActivity.class);
        click(activity.getWindow().getDecorView(), R.id.tab_user);
        click(waitShown(activity, UserFragment.class), R.id.btn_study);

        // A one-element array lets the lambda keep the intent it polled.
        Intent[] opened = new Intent[1];
        // Each poll takes the next started intent off the queue, so intents for other screens are
        // passed over until one targets MeHtmlActivity.
        waitUntil("the article", () -> (opened[0] = shadowOf(activity).getNextStartedActivity()) != null
                && MeHtmlActivity.class.getName().equals(opened[0].getComponent().getClassName()));
        // Robolectric records the start without running it, so the article activity is built from
        // the captured intent.
        MeHtmlActivity article = Robolectric.buildActivity(MeHtmlActivity.class, opened[0]).setup().get();
        assertEquals("学接单", text(article.getWindow().getDecorView(), R.id.me_title_text));
    }
}
