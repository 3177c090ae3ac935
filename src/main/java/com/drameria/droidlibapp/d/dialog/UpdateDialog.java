/*
 * Dialog that turns a Back key press into a click on its cancel buttons: first the version-update
 * cancel button, then the generic one. An exception from either click is swallowed, so a layout
 * may contain only one of them.
 */
package com.drameria.droidlibapp.d.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.drameria.droidlibapp.R;

public class UpdateDialog extends Dialog_Main{

    public UpdateDialog(Context context, int themeResId, View layoutView) {
        super(context, themeResId, layoutView);
    }

    /**
     *  增加监听按Back键的对话框行为
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always returns false here, even after a cancel click; every other key is passed to
        // the superclass.
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                this.findViewById(R.id.dialog_viersion_cancel_btn_update).performClick();
            } catch (Exception e) {
            }
            try {
                this.findViewById(R.id.dialog_cancel_btn).performClick();
            } catch (Exception e) {
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
