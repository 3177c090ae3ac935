/*
 * Dialog that shows the given view and ignores touches outside it. Its window is 85% of the screen
 * width, and its height wraps the content.
 */
package com.drameria.droidlibapp.d.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 以给定视图为内容、宽度为屏幕85%的对话框
 */
public class Dialog_Main extends Dialog {

    public Dialog_Main(Context context, int themeResId, View layoutView) {
        super(context, themeResId);
        setContentView(layoutView);
        setCanceledOnTouchOutside(false);
        // A 1080-pixel-wide screen gives 918 pixels; the int cast drops any fraction.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
