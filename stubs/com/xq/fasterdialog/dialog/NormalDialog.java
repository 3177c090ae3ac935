/* Stand-in for FasterDialog (com.xq.fasterdialog), served only from JitPack: a message dialog with a positive and a negative button. */
package com.xq.fasterdialog.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import com.xq.fasterdialog.dialog.base.BaseDialog;

public class NormalDialog extends BaseDialog<NormalDialog> {
    private final Button positiveButton;
    private final Button negativeButton;
    private OnDialogClickListener negativeListener;

    public NormalDialog(Context context) {
        super(context);
        LinearLayout buttons = new LinearLayout(context);
        positiveButton = new Button(context);
        negativeButton = new Button(context);
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        body.addView(buttons);
        positiveButton.setOnClickListener(v -> dismiss());
        negativeButton.setOnClickListener(v -> {
            if (negativeListener != null) {
                negativeListener.onClick(this);
            } else {
                dismiss();
            }
        });
    }

    public NormalDialog setPositiveText(CharSequence text) {
        positiveButton.setText(text);
        return this;
    }

    public NormalDialog setNegativeText(CharSequence text) {
        negativeButton.setText(text);
        return this;
    }

    public NormalDialog setNegativeListener(OnDialogClickListener listener) {
        negativeListener = listener;
        return this;
    }
}
