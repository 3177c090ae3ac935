/*
 * Checks the case where UtilPhoto.getImage's dialog gets its second entry picked and the activity
 * started for the result is then cancelled. The path callback should never run, and the helper
 * fragment tagged me_photo should be gone afterwards.
 */
package com.alnevex.me.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilPhotoTest {
    @Test
    public void aCancelledPickAnswersNothingAndLeavesNoHelperBehind() {
        // the callers feed the path straight into new File(path): a cancelled gallery must not call them
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> paths = new ArrayList<>();
        UtilPhoto.getImage(activity, new UtilPhoto.Config(3, 2), (path, uri) -> paths.add(path));
        // Picks the dialog's second entry, which is expected to start an activity for a result.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Answers that started request with RESULT_CANCELED and an empty intent.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, paths.size());
        // The helper fragment must be removed even though no picture came back.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("me_photo"));
    }
}
