/* Stand-in for FasterDialog (com.xq.fasterdialog), served only from JitPack: a content text over a progress bar. */
package com.xq.fasterdialog.dialog;

import android.content.Context;
import android.widget.ProgressBar;

import com.xq.fasterdialog.dialog.base.BaseDialog;

public class ProgressDialog extends BaseDialog<ProgressDialog> {
    private static final int MAX = 100;
    private ProgressBar progressBar;

    public ProgressDialog(Context context) {
        super(context);
        progressBar = new ProgressBar(context);
        body.addView(progressBar);
    }

    public ProgressDialog setHorizontalMeterailLayoutStyle() {
        body.removeView(progressBar);
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(MAX);
        body.addView(progressBar);
        return this;
    }

    public void setProgress(float progress) {
        progressBar.setProgress(Math.round(progress * MAX));
    }
}
