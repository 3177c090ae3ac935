/* Stand-in for FasterDialog (com.xq.fasterdialog), served only from JitPack: a dialog with a title, a content text and a vertical body.
 * It wraps a platform Dialog, whose own setTitle returns void where this one chains. */
package com.xq.fasterdialog.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BaseDialog<T extends BaseDialog> {
    protected final Dialog dialog;
    protected final LinearLayout body;
    protected final TextView titleView;
    protected final TextView contentView;

    public BaseDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        contentView = new TextView(context);
        contentView.setPadding(0, pad / 2, 0, pad / 2);
        body.addView(titleView);
        body.addView(contentView);
        dialog.setContentView(body);
    }

    public Context getContext() {
        return dialog.getContext();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void cancel() {
        dialog.cancel();
    }

    @SuppressWarnings("unchecked")
    public T setTitle(CharSequence title) {
        titleView.setText(title);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setContent(CharSequence content) {
        contentView.setText(content);
        return (T) this;
    }

    public interface OnDialogClickListener {
        void onClick(BaseDialog dialog);
    }
}
