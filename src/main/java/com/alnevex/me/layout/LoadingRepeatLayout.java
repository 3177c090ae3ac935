/*
 * Overlay laid over a container and hidden at first. Start shows the progress with no text, and
 * success hides the overlay. Failure shows the message plus a retry prompt and turns a tap into a
 * rerun of the request. Subclasses reuse show to choose which parts appear.
 */
package com.alnevex.me.layout;

import android.view.View;
import android.widget.TextView;

import com.alnevex.me.R;
import com.alnevex.me.interfac.LoadingI;
import com.alnevex.me.mvvm.MeVmData;

/**
 * 盖在详情页上的加载层（布局 me_loading）：请求中显示进度，失败显示“点击重试”，成功后隐藏
 */
public class LoadingRepeatLayout implements LoadingI {

    /**
     * Package-private so RecyclerEmptyLoadingLayout can expose it and change its clickability.
     */
    final View root;
    private final View progress;
    private final TextView tvText;

    public LoadingRepeatLayout(View container) {
        root = container;
        progress = container.findViewById(R.id.me_loading_progress);
        tvText = container.findViewById(R.id.me_loading_text);
        root.setVisibility(View.GONE);
    }

    @Override
    public void onStart(MeVmData<?> data) {
        show(true, null, null);
    }

    @Override
    public void onSuccess(MeVmData<?> data) {
        root.setVisibility(View.GONE);
    }

    @Override
    public void onFail(MeVmData<?> data) {
        // Failure needs a non-null data object; its retry becomes the tap action.
        show(false, data.message + "\n点击重试", data.retry);
    }

    /**
     * 显示进度（loading）和文字（null 为不显示）；retry 不为 null 时点击重发请求
     */
    void show(boolean loading, String text, final Runnable retry) {
        root.setVisibility(View.VISIBLE);
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        tvText.setVisibility(text == null ? View.GONE : View.VISIBLE);
        tvText.setText(text);
        // A null retry clears any listener left from an earlier failure, so an old retry is not
        // kept.
        root.setOnClickListener(retry == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry.run();
            }
        });
    }
}
