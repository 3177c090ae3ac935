/*
 * Logs in, taps the update entry on the mine tab and answers the update dialog. It then checks the
 * install intent, the downloaded file's version and the finished progress dialog. A second run
 * cannot write the download and must end in a toast with the dialog closed. find() walks a
 * window's views to reach buttons and texts that have no ids.
 */
package com.quariza.master.user;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quariza.master.MainActivity;
import com.quariza.master.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;
import java.util.jar.JarFile;

import server.BackendServer;

import static com.quariza.master.Screens.click;
import static com.quariza.master.Screens.launch;
import static com.quariza.master.Screens.login;
import static com.quariza.master.Screens.texts;
import static com.quariza.master.Screens.toast;
import static com.quariza.master.Screens.waitShown;
import static com.quariza.master.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    @ClassRule
    public static BackendServer backend = new BackendServer();

    @Test
    public void newerVersionDownloadsWithProgressAndOpensTheInstaller() throws Exception {
        login("13800000001", "123456", false);
        MainActivity activity = launch(MainActivity.class);
        click(activity.getWindow().getDecorView(), R.id.tab_user);
        click(waitShown(activity, UserFragment.class), R.id.ll_download);

        // ShadowDialog.getLatestDialog() returns the last dialog created, so the wait also needs
        // it to be showing.
        waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // texts() lists the dialog's texts in view order: title, message, then both buttons.
        assertEquals(List.of("提示", "发现新版本1.0.2，优化接单流程，修复已知问题", "取消", "确定"), texts(ask));
        find(ask, "确定").performClick();

        Intent[] install = new Intent[1];
        // The installer is started from the application context, so the intent is read from the
        // application's shadow, not the activity's.
        waitUntil("the installer", () -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The downloaded file is opened as a jar, and its manifest must carry the offered version
        // 1.0.2.
        try (JarFile apk = new JarFile(new File(install[0].getData().getPath()))) {
            assertEquals("1.0.2", apk.getManifest().getMainAttributes().getValue("Version-Name"));
        }
        // After the download, the latest dialog is the progress dialog, whose bar must read 100.
        Dialog progress = ShadowDialog.getLatestDialog();
        View shown = progress.getWindow().getDecorView();
        assertEquals("apk下载完毕，正在安装", ((TextView) find(shown, "apk下载完毕，正在安装")).getText().toString());
        assertEquals(100, ((ProgressBar) find(shown, null)).getProgress());

        File apk = new File(install[0].getData().getPath()); // a directory in its place: the next download cannot be written
        // Both steps must succeed, or the failing second download would not be set up.
        assertTrue(apk.delete() && apk.mkdir());
        click(waitShown(activity, UserFragment.class), R.id.ll_download);
        // Comparing with the progress dialog makes the wait accept only a newly created update
        // dialog.
        waitUntil("the update dialog again", () -> ShadowDialog.getLatestDialog() != progress && ShadowDialog.getLatestDialog().isShowing());
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitUntil("the failure notice", () -> "apk下载失败".equals(toast()));
        // A failed download leaves no dialog showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The view showing this text, or with text null the progress bar. */
    private static View find(View v, String text) {
        // Searches depth-first in child order and returns the first match; with text null, the
        // first ProgressBar matches. Returns null when nothing matches.
        if (text == null ? v instanceof ProgressBar : v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
