/*
 * Auto-advances a ViewPager one page every period milliseconds on the main thread and mirrors the
 * page in an IndicatorView. The instance stores itself in a tag on the ViewPager so a newer loop
 * can stop the older one, and it stops itself when the owner is destroyed. The call order is:
 * construct, optionally addProgress, then startLoop.
 */
package com.alnevex.me.util;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.alnevex.me.R;
import com.alnevex.me.layout.IndicatorView;

/**
 * 轮播：每隔一段时间翻到下一页，页码指示跟随（位置 % 页数），owner 销毁时停止。
 * 同一个 ViewPager 上新建的轮播会停掉旧的
 */
public class UnitLoopViewPager {

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IndicatorView indicator;
    private long period;
    /**
     * Once true it is never reset: next returns at once and the page listener goes silent, so a
     * stopped instance cannot be restarted by startLoop.
     */
    private boolean stopped;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (stopped) {
                return;
            }
            if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 0) {
                // Moves to the current item + 1 each tick; no wrap to 0 is done here.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
            handler.postDelayed(this, period);
        }
    };

    public UnitLoopViewPager(LifecycleOwner owner, ViewPager viewPager) {
        this.viewPager = viewPager;
        Object old = viewPager.getTag(R.id.me_loop_view_pager);
        // Stopping the old loop matters because its page listener stays registered; the stopped
        // flag is what keeps it from driving the indicator.
        if (old instanceof UnitLoopViewPager) {
            ((UnitLoopViewPager) old).stop();
        }
        viewPager.setTag(R.id.me_loop_view_pager, this);
        owner.getLifecycle().addObserver(new GenericLifecycleObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                    stop();
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (!stopped && indicator != null && indicator.getChildCount() > 0) {
                    // Maps the pager position to a dot, e.g. position 7 with 3 dots selects dot 1.
                    indicator.setPosition(position % indicator.getChildCount());
                }
            }
        });
    }

    public void addProgress(IndicatorView indicator) {
        this.indicator = indicator;
    }

    public void startLoop(long period) {
        this.period = period;
        // Removing first keeps repeated startLoop calls from running two timers at once.
        handler.removeCallbacks(next);
        handler.postDelayed(next, period);
    }

    private void stop() {
        stopped = true;
        handler.removeCallbacks(next);
    }
}
