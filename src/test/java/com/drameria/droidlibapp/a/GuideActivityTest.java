/*
 * Drives the guide screen under Robolectric and checks that its pager holds three pages. A press
 * on the first page must neither start an activity nor finish the guide. A press on the last page
 * must store "1.0.1" under apkVersionName, start HomeActivity and finish the guide. The page
 * helper finds each page's fragment by its pager tag, and press sends a single touch.
 */
package com.drameria.droidlibapp.a;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.drameria.droid.library.o.DroidApplication;
import com.drameria.droidlibapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    /**
     * Looks up the fragment by the "android:switcher:<pager id>:<position>" tag that
     * FragmentPagerAdapter gives its pages. If that page has not been created yet, the lookup
     * yields null and getView() fails, so a far page has to be shown first.
     */
    private View page(GuideActivity guide, int position) {
        return guide.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.guide_pager + ":" + position).getView();
    }

    /**
     * Only an ACTION_DOWN at (10,10) is sent, with no ACTION_UP, so the assertions below hold only
     * if the page reacts to the down event itself.
     */
    private static void press(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    @Test
    public void onlyATapOnTheLastPageStoresTheVersionAndOpensHome() {
        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_pager);
        assertEquals(3, pager.getAdapter().getCount());

        press(page(guide, 0));
        assertNull(shadowOf(guide).getNextStartedActivity());
        assertFalse(guide.isFinishing());

        // Jumps to the third page without animation, and the looper is idled so the pager creates
        // and attaches that page's view before it is pressed.
        pager.setCurrentItem(2, false);
        shadowOf(getMainLooper()).idle();
        press(page(guide, 2));

        DroidApplication app = (DroidApplication) RuntimeEnvironment.getApplication();
        assertEquals("1.0.1", app.getPreference().getString("apkVersionName", ""));
        assertEquals(HomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
