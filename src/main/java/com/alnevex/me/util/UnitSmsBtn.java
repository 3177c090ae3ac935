/*
 * Runs a countdown on a TextView used as a button. start disables it and shows the remaining
 * seconds plus a suffix once per second on the main looper. When the count reaches zero, the text
 * captured at construction comes back and the button is enabled again. Lifecycle destruction
 * removes the pending tick.
 */
package com.alnevex.me.util;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * 验证码按钮倒计时：显示“n秒”且不可点，到 0 恢复原文字；lifecycle 销毁时停止
 */
public class UnitSmsBtn {

    private final TextView button;
    private final String suffix;
    /**
     * Captured once in the constructor, so the text must already be set before the UnitSmsBtn is
     * created.
     */
    private final CharSequence normalText;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int seconds;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Trace for start(3): it shows 3, 2 and 1 one second apart, then one second later it
            // restores the text; start(0) restores at once.
            if (seconds <= 0) {
                button.setText(normalText);
                button.setEnabled(true);
                return;
            }
            button.setText(seconds + suffix);
            seconds--;
            handler.postDelayed(this, 1000);
        }
    };

    public UnitSmsBtn(TextView button, String suffix, Lifecycle lifecycle) {
        this.button = button;
        this.suffix = suffix;
        this.normalText = button.getText();
        lifecycle.addObserver(new GenericLifecycleObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                    handler.removeCallbacks(tick);
                }
            }
        });
    }

    public void start(int seconds) {
        this.seconds = seconds;
        button.setEnabled(false);
        // Dropping a pending tick keeps a restart from counting down twice as fast.
        handler.removeCallbacks(tick);
        // The first tick runs right away on the calling thread, so the first number shows without
        // delay.
        tick.run();
    }
}
