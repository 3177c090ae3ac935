/*
 * Dialog helpers: a confirm dialog that reports the button as a position through OnClickPosition,
 * and a dialog around a custom View with optional width, gravity and cancelable settings.
 */
package com.alnevex.me.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.alnevex.me.interfac.OnClickPosition;

public class UtilDialog {
    /** 确认对话框的按钮位置 */
    private static final int POSITION_CONFIRM = 0;
    private static final int POSITION_CANCEL = 1;

    /**
     * 确认对话框：点“确定”回调 0，点“取消”回调 1
     */
    public static AlertDialog showConfirmDialog(Context context, String message, final OnClickPosition onClickPosition) {
        // One listener serves both buttons; closing the dialog with back or a tap outside calls
        // neither.
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is BUTTON_POSITIVE only for "确定"; any other button maps to 1.
                onClickPosition.onClick(which == DialogInterface.BUTTON_POSITIVE ? POSITION_CONFIRM : POSITION_CANCEL);
            }
        };
        return new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", click)
                .setNegativeButton("取消", click)
                .show();
    }

    /**
     * 以 view 为内容显示对话框（view 不能已有父布局）
     */
    public static AlertDialog showDialog(View view) {
        // Defaults are default width, centred, and closable with back or a tap outside.
        return showDialog(view, 0, Gravity.NO_GRAVITY, true);
    }

    /**
     * @param widthRatio 宽度占屏幕宽度的比例，0 为默认宽度
     * @param gravity    窗口位置，如 Gravity.BOTTOM；0 为默认（居中）
     * @param cancelable 返回键和点击外部能否关闭
     */
    public static AlertDialog showDialog(View view, float widthRatio, int gravity, boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(view.getContext())
                .setView(view)
                .setCancelable(cancelable)
                .create();
        // The window is changed after show, because the dialog applies its own layout when shown
        // and would override earlier settings.
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            if (gravity != Gravity.NO_GRAVITY) {
                window.setGravity(gravity);
            }
            if (widthRatio > 0) {
                // For example, a ratio of 0.8 on a 1080 px wide screen gives an 864 px wide
                // window.
                int width = (int) (view.getResources().getDisplayMetrics().widthPixels * widthRatio);
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        return dialog;
    }
}
