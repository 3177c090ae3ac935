/*
 * A splash screen: onCreate shows the subclass's transition view, then schedules doNext on this
 * activity's handler TRANSITION_TIME ms later. onDestroy cancels that pending call.
 */
package com.drameria.droid.library.a;

import android.os.Bundle;
import android.os.Handler;

/**
 * 过渡(闪屏)页：创建时显示过渡页面，停留TRANSITION_TIME后调用doNext
 */
public abstract class BaseTransitionActivity extends MoreFragmentActivity {
    public static final long TRANSITION_TIME = 2000;

    /**
     * Created on the thread running the activity, so next runs on the main thread.
     */
    private final Handler handler = new Handler();
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            doNext();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTransitionFragment();
        handler.postDelayed(next, TRANSITION_TIME);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending call stops doNext from running after the activity is gone, e.g.
        // when the user backs out during the 2 s wait.
        handler.removeCallbacks(next);
        super.onDestroy();
    }

    /**
     * 显示过渡页面
     */
    public abstract void showTransitionFragment();

    /**
     * 过渡结束后的下一步
     */
    public abstract void doNext();
}
