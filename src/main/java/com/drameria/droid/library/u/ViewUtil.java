/*
 * Static view helpers: dp-to-pixel rounding, 300 ms alpha fades, and short toasts that may be
 * requested from any thread.
 */
package com.drameria.droid.library.u;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

/**
 * 视图工具：尺寸换算、淡入淡出、Toast
 */
public class ViewUtil {
    private static final long ALPHA_DURATION = 300;

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 1.5 gives
        // 15.5, cast to 15; 3 dp gives 4.5 + 0.5 = 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static void showByAlpha(View view) {
        // Cancelling first stops a running fade-out, and a cancelled animation skips its end
        // action, so that end action cannot hide the view after this fade-in starts.
        view.animate().cancel();
        // A view that is already visible fades up from its current alpha instead of jumping to
        // transparent first.
        if (view.getVisibility() != View.VISIBLE) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
        }
        view.animate().alpha(1f).setDuration(ALPHA_DURATION).start();
    }

    public static void hideByAlpha(final View view) {
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(ALPHA_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                // GONE is set only when the fade finishes, so the view keeps its layout space
                // until then.
                view.setVisibility(View.GONE);
            }
        }).start();
    }

    public static void toast(Context context, int resId) {
        toast(context, context.getText(resId));
    }

    /**
     * 可在任意线程调用(如H5桥接线程)，在主线程显示
     */
    public static void toast(final Context context, final CharSequence text) {
        // On the main thread the toast is shown directly; from any other thread it is posted to
        // the main looper so the Toast is created there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
