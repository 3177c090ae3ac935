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

    private final View root;
    private final View progress;
    private final TextView tvText;

    public LoadingRepeatLayout(View container) {
        root = container;
        progress = container.findViewById(R.id.me_loading_progress);
        tvText = (TextView) container.findViewById(R.id.me_loading_text);
        root.setVisibility(View.GONE);
    }

    @Override
    public void onStart(MeVmData<?> data) {
        root.setVisibility(View.VISIBLE);
        progress.setVisibility(View.VISIBLE);
        tvText.setVisibility(View.GONE);
        root.setOnClickListener(null);
    }

    @Override
    public void onSuccess(MeVmData<?> data) {
        root.setVisibility(View.GONE);
    }

    @Override
    public void onFail(final MeVmData<?> data) {
        root.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        tvText.setVisibility(View.VISIBLE);
        tvText.setText(data.message + "\n点击重试");
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.retry != null) {
                    data.retry.run();
                }
            }
        });
    }
}
