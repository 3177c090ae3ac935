/*
 * Test host: an activity whose only content is a FrameLayout with a fixed id, which serves as the
 * fragment container. Its page fragments append each onShow and onShowAgain call to a static log,
 * and tests compare that log to check the order and arguments of show callbacks.
 */
package com.alnevex.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alnevex.me.activity.MeActivity;
import com.alnevex.me.fragment.MeFragment;

import java.util.ArrayList;
import java.util.List;

/** A MeActivity with one fragment container, and pages that log their show hooks, for the library's tests. */
public class HostActivity extends MeActivity {
    public static final int CONTAINER = 1000;
    /**
     * Static, so it collects entries from every page and activity and must be cleared between
     * tests.
     */
    public static final List<String> log = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(CONTAINER);
        setContentView(root);
    }

    public static class Page extends MeFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean b) {
            FrameLayout view = new FrameLayout(getContext());
            // Each page's own view gets the id CONTAINER + 1, so a child manager can use it as a
            // container.
            view.setId(CONTAINER + 1);
            return view;
        }

        @Override
        protected void onShow(Bundle bundle, boolean b) {
            // An entry looks like "PageB.onShow(b1,true)": the class name, the bundle's "k" value
            // or null, then the flag.
            log.add(getClass().getSimpleName() + ".onShow(" + (bundle == null ? null : bundle.getString("k")) + "," + b + ")");
        }

        @Override
        protected void onShowAgain(Bundle bundle, boolean b) {
            log.add(getClass().getSimpleName() + ".onShowAgain(" + (bundle == null ? null : bundle.getString("k")) + "," + b + ")");
        }
    }

    /**
     * These are three empty subclasses, so the log and the managers can tell pages apart by class.
     */
    public static class PageA extends Page {
    }

    public static class PageB extends Page {
    }

    public static class PageC extends Page {
    }
}
