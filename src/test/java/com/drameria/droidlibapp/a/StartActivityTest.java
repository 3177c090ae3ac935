/*
 * Checks the splash screen: no screen starts until BaseTransitionActivity.TRANSITION_TIME has
 * passed, after which the splash finishes. It opens GuideActivity when no version is stored, and
 * HomeActivity once apkVersionName holds "1.0.1".
 */
package com.drameria.droidlibapp.a;

import android.content.Intent;

import com.drameria.droid.library.a.BaseTransitionActivity;
import com.drameria.droid.library.o.DroidApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * Each call builds a new StartActivity. It first idles only the work already due, to show
     * nothing starts early, then advances the looper clock by the transition time so the delayed
     * start runs.
     */
    private Intent splashThenNext() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(start).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(BaseTransitionActivity.TRANSITION_TIME, TimeUnit.MILLISECONDS);
        assertTrue(start.isFinishing());
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void splashOpensGuideOnFirstRunOfAVersionAndHomeOnceItIsStored() {
        assertEquals(GuideActivity.class.getName(), splashThenNext().getComponent().getClassName());

        DroidApplication app = (DroidApplication) RuntimeEnvironment.getApplication();
        // commit() writes the preference synchronously, so the second splash already reads the
        // stored version.
        app.getPreferenceEditor().putString("apkVersionName", "1.0.1").commit();
        assertEquals(HomeActivity.class.getName(), splashThenNext().getComponent().getClassName());
    }
}
