/*
 * Wraps the dialog_edit layout in an AlertDialog that asks for a line of text. Callers chain title
 * and show, then call setClickResult to wire the buttons. Commit closes the dialog and hands the
 * edit text to the listener, while cancel only closes it.
 */
package com.quariza.master.global;

import android.app.AlertDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.alnevex.me.interfac.OnResultListener;
import com.alnevex.me.util.UtilDialog;
import com.alnevex.me.util.UtilView;
import com.quariza.master.R;
import com.quariza.master.databinding.DialogEditBinding;

public class EditDialogLayout {
    private DialogEditBinding dataBinding;
    private AlertDialog dialog;
    public EditDialogLayout(Context context) {
        // Inflated with no parent so that UtilDialog can later use the root as the dialog's
        // content.
        dataBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_edit, null, false);
    }
    public EditDialogLayout title(String text) {
        UtilView.setTvText(dataBinding.tvTitle, text);
        return this;
    }
    public EditDialogLayout show() {
        // The dialog is built once on the first show and reused afterwards, so the same view, and
        // any text typed into it, persists across shows.
        if (dialog == null) {
            dialog = UtilDialog.showDialog(dataBinding.getRoot());
        } else {
            dialog.show();
        }
        return this;
    }
    public void setClickResult(OnResultListener<String> onResultListener) {
        dataBinding.btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.cancel();
                }
                onResultListener.onResult(UtilView.getText(dataBinding.etContent));
            }
        });
        dataBinding.btnCancel.setOnClickListener(clickCancel);
    }
    private View.OnClickListener clickCancel = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (dialog != null) {
                dialog.cancel();
            }
        }
    };


}
