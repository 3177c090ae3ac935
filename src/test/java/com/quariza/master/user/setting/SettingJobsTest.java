/*
 * Checks the settings screen reached from the mine tab. A cached file fixes the shown cache size,
 * and the service-call dialog starts a dial intent only when confirmed. Clearing the cache resets
 * the size and deletes the file, and about us closes from its back button. Started activities are
 * caught by next, which checks the intent's target and builds the activity by hand; answer taps a
 * dialog button and settles before the next check.
 */
package com.quariza.master.user.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.quariza.master.MainActivity;
import com.quariza.master.R;
import com.quariza.master.user.UserFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import server.BackendServer;

import static com.quariza.master.Screens.click;
import static com.quariza.master.Screens.dialog;
import static com.quariza.master.Screens.launch;
import static com.quariza.master.Screens.login;
import static com.quariza.master.Screens.settle;
import static com.quariza.master.Screens.text;
import static com.quariza.master.Screens.texts;
import static com.quariza.master.Screens.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings from the mine tab: calling the service (L1), the cache size and clearing it (L1), about us (L2). */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {
    @ClassRule
    public static BackendServer backend = new BackendServer();

    @Test
    public void callServiceClearCacheAndAboutUs() throws Exception {
        login("13800000001", "123456", false);
        MainActivity main = launch(MainActivity.class);
        // Writes 3000 bytes under the cache directory before settings opens, so the size read on
        // start is known: 3000 bytes shows as "3.00 kB", which counts a kilobyte as 1000 bytes.
        File cached = new File(main.getCacheDir(), "pictures/a.png");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[3000]);
        click(main.getWindow().getDecorView(), R.id.tab_user);
        click(waitShown(main, UserFragment.class), R.id.btn_setting);
        SettingActivity activity = next(main, SettingActivity.class);
        View root = activity.getWindow().getDecorView();
        assertEquals("3.00 kB", text(root, R.id.tv_cache_size));

        click(root, R.id.btn_call_service);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("是否呼叫4000000000?"));
        answer(DialogInterface.BUTTON_NEGATIVE);
        // Declining the dialog must start nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(root, R.id.btn_call_service);
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // Confirming starts ACTION_DIAL with the number, which opens the dialer rather than
        // placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        click(root, R.id.btn_cache);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("确定要清除缓存？"));
        answer(DialogInterface.BUTTON_POSITIVE);
        // After clearing, the size label reads "0 B" and the file written above is gone.
        assertEquals("0 B", text(root, R.id.tv_cache_size));
        assertFalse(cached.exists());

        click(root, R.id.btn_about_us);
        AboutUsActivity about = next(activity, AboutUsActivity.class);
        assertTrue(texts(about.getWindow().getDecorView()).contains("关于我们"));
        click(about.getWindow().getDecorView(), R.id.me_title_back);
        // The back button finishes the about activity.
        assertTrue(about.isFinishing());
    }

    private static void answer(int button) {
        // Clicks on the dialog currently shown, so it must be called while the dialog opened by
        // the last click is still up.
        dialog().getButton(button).performClick();
        settle(50);
    }

    /**
     * Takes the next intent started by from, asserts it targets cls and builds that activity
     * through its full setup, since Robolectric does not start it on its own.
     */
    private static <A extends Activity> A next(Activity from, Class<A> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
