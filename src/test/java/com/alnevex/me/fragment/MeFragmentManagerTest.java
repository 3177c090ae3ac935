/*
 * Robolectric tests of MeFragment.Manager navigation inside HostActivity's container. The first
 * test walks forward through three pages, back with showPreFragment, and forward again to a page
 * already in history. It then presses back until the activity finishes, checking the exact
 * show-callback log. The second test builds a tab manager with a back listener and nests a child
 * manager inside one tab. It checks that a back press goes to the child first and only then to the
 * listener. Fragment transactions are applied later, so the main looper is idled before each
 * check.
 */
package com.alnevex.me.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.alnevex.me.HostActivity;
import com.alnevex.me.HostActivity.PageA;
import com.alnevex.me.HostActivity.PageB;
import com.alnevex.me.HostActivity.PageC;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentManagerTest {
    private HostActivity activity;

    /**
     * The log is static and would carry entries over from the previous test. A fresh activity is
     * built each time.
     */
    @Before
    public void setUp() {
        HostActivity.log.clear();
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    private static Bundle bundle(String value) {
        Bundle bundle = new Bundle();
        bundle.putString("k", value);
        return bundle;
    }

    /**
     * Idles first so pending commits are applied. It returns the first fragment that is an
     * instance of cls, so subclasses match too, and throws AssertionError when none is found.
     */
    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F find(FragmentManager fm, Class<F> cls) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : fm.getFragments()) {
            if (cls.isInstance(fragment)) {
                return (F) fragment;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    @Test
    public void showFragmentKeepsHistoryAndBackWalksItThenFinishes() {
        // the wallet flow: wallet -> cash out -> add card -> showPreFragment(new Bundle()) back to cash out
        FragmentManager fm = activity.getSupportFragmentManager();
        MeFragment.Manager manager = new MeFragment.Manager(fm, HostActivity.CONTAINER);
        PageA a = new PageA();
        manager.addFragment(a, null);
        manager.showFirstFragment();
        // Lets the first page attach before it navigates to PageB.
        shadowOf(Looper.getMainLooper()).idle();
        a.showFragment(PageB.class, bundle("b1"));
        PageB b = find(fm, PageB.class);
        b.showFragment(PageC.class, null);
        PageC c = find(fm, PageC.class);
        // Returns from c to b with this bundle, which produces the log entries
        // PageB.onShow(back,false) and PageB.onShowAgain(back,true).
        c.showPreFragment(bundle("back"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(b.isHidden());
        assertTrue(c.isHidden() && a.isHidden());

        b.showFragment(PageC.class, null);
        // showing a page that is already in the history goes back to it, with the new arguments
        c.showFragment(PageB.class, bundle("b3"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("b3", b.getArguments().getString("k"));
        // Each return to a page appears in the log as an onShow followed by an onShowAgain
        // carrying the same bundle.
        assertEquals(Arrays.asList("PageA.onShow(null,true)", "PageB.onShow(b1,true)", "PageC.onShow(null,true)",
                "PageB.onShow(back,false)", "PageB.onShowAgain(back,true)",
                "PageC.onShow(null,false)", "PageC.onShowAgain(null,false)",
                "PageB.onShow(b3,false)", "PageB.onShowAgain(b3,false)"), HostActivity.log);

        // The history is now a, b because c was dropped, so one back press returns to a.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.isHidden());
        assertTrue(b.isHidden());
        assertFalse(activity.isFinishing());
        // With only the first page left, back is expected to finish the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backGoesToTheChildManagerFirstThenToTheBackListener() {
        // MainActivity: tabs added by class, back presses go to the listener (StartJobsTest); the order tab nests a child manager
        FragmentManager fm = activity.getSupportFragmentManager();
        MeFragment.Manager tabs = new MeFragment.Manager(fm, HostActivity.CONTAINER);
        tabs.setTransaction(true);
        tabs.setBackCancel(true);
        // Tabs are added by class, so the manager creates the instances itself.
        tabs.addFragment(PageA.class);
        tabs.addFragment(PageB.class);
        final List<String> shows = new ArrayList<>();
        tabs.setOnShowListener(new MeFragment.OnShowListener() {
            @Override
            public void onShow(MeFragment page, int lastPosition, int position, Bundle result) {
                // An entry looks like "PageA-1>0": the class name, the last position, ">", and the
                // new position. The first show reports -1 as the last position.
                shows.add(page.getClass().getSimpleName() + lastPosition + ">" + position);
            }
        });
        final int[] backs = {0};
        // Counts calls and returns true; the test expects it to run only once the child has
        // nothing to go back to.
        tabs.setBackListener(() -> {
            backs[0]++;
            return true;
        });
        tabs.showFragment(0, null);
        find(fm, PageA.class).showFragment(1, null);
        assertEquals("[PageA-1>0, PageB0>1]", shows.toString());

        PageB b = find(fm, PageB.class);
        // Container CONTAINER + 1 is the id HostActivity.Page gives its own view, so the child
        // pages live inside PageB.
        MeFragment.Manager child = new MeFragment.Manager(b.getChildFragmentManager(), HostActivity.CONTAINER + 1, true);
        child.addFragment(new PageC(), null);
        child.showFirstFragment();
        find(b.getChildFragmentManager(), PageC.class).showFragment(PageA.class, null);
        PageA inner = find(b.getChildFragmentManager(), PageA.class);

        // The first press is taken by the child manager: inner is hidden, the listener is not
        // called, and b stays visible.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(inner.isHidden());
        assertEquals(0, backs[0]);
        assertFalse(b.isHidden());

        // With the child back at its first page, the press reaches the listener, and the activity
        // is expected not to finish.
        activity.onBackPressed();
        assertEquals(1, backs[0]);
        assertFalse(activity.isFinishing());
    }
}
