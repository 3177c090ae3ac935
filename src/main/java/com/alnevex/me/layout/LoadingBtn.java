/*
 * Drives a button through a request. Start disables it and, for a TextView, saves the label and
 * shows the loading text. Success and failure both restore the label and re-enable the button.
 */
package com.alnevex.me.layout;

import android.arch.lifecycle.LifecycleOwner;
import android.view.View;
import android.widget.TextView;

import com.alnevex.me.interfac.LoadingI;
import com.alnevex.me.mvvm.MeVmData;

/**
 * 提交按钮：请求中不可点并显示加载文字，结束后恢复
 */
public class LoadingBtn implements LoadingI {

    private final View button;
    private final String loadingText;
    private CharSequence normalText;
    private boolean loading;

    public LoadingBtn(View button) {
        this(button, "请稍候...", null);
    }

    public LoadingBtn(View button, String loadingText, LifecycleOwner owner) {
        this.button = button;
        this.loadingText = loadingText;
    }

    @Override
    public void onStart(MeVmData<?> data) {
        // Only the first start saves the label; a second start would otherwise save the loading
        // text as the label.
        if (!loading && button instanceof TextView) {
            normalText = ((TextView) button).getText();
            ((TextView) button).setText(loadingText);
        }
        loading = true;
        button.setEnabled(false);
    }

    @Override
    public void onSuccess(MeVmData<?> data) {
        restore();
    }

    @Override
    public void onFail(MeVmData<?> data) {
        restore();
    }

    private void restore() {
        // Only restores after a start, so an end without a start keeps the current text.
        if (loading && button instanceof TextView) {
            ((TextView) button).setText(normalText);
        }
        loading = false;
        button.setEnabled(true);
    }
}
