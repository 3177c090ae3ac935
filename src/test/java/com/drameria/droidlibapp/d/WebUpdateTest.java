/*
 * Checks the update call (id 10). With necessary false, the dialog shows msg in its note view and
 * lacks the dialog_viersion_cancel_btn_update view, and its update button closes it and queues one
 * DownloadManager request for downloadUrl. With necessary true, the dialog has no
 * dialog_cancel_btn, and Back closes it and finishes HomeActivity.
 */
package com.drameria.droidlibapp.d;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.TextView;

import com.drameria.droidlibapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebUpdateTest {

    @Test
    public void updateShowsTheNoteAndDownloadsTheApk() throws Exception {
        Page page = new Page();
        page.call(10, "{\"msg\":\"修复了订单问题\",\"downloadUrl\":\"https://dl.example/app.apk\",\"necessary\":false}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("修复了订单问题", ((TextView) dialog.findViewById(R.id.dialog_update_note)).getText().toString());
        assertNull(dialog.findViewById(R.id.dialog_viersion_cancel_btn_update));

        dialog.findViewById(R.id.dialog_update_btn).performClick();
        assertFalse(dialog.isShowing());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) page.home.getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one download request must be queued, and its URI must be the downloadUrl sent
        // in.
        assertEquals(1, downloads.getRequestCount());
        assertEquals("https://dl.example/app.apk", shadowOf(downloads.getRequest(0)).getUri().toString());
    }

    @Test
    public void forcedUpdateCannotBePutOffAndBackLeavesTheApp() throws Exception {
        Page page = new Page();
        page.call(10, "{\"msg\":\"必须更新\",\"downloadUrl\":\"https://dl.example/app.apk\",\"necessary\":true}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNull(dialog.findViewById(R.id.dialog_cancel_btn));
        // A Back key-down on the forced dialog must both dismiss it and finish HomeActivity.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        assertTrue(page.home.isFinishing());
    }
}
