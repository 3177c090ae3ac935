package com.alnevex.me.layout;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alnevex.me.R;
import com.alnevex.me.interfac.LoadingI;
import com.alnevex.me.mvvm.MeVmData;

/**
 * 列表没有数据时显示的视图（交给适配器的 setEmptyView）：加载中、空提示、失败后点击重试
 */
public class RecyclerEmptyLoadingLayout implements LoadingI {

    private final View root;
    private final View progress;
    private final TextView tvText;
    private final String emptyText;

    public RecyclerEmptyLoadingLayout(RecyclerView rv, String emptyText) {
        this.emptyText = emptyText;
        root = LayoutInflater.from(rv.getContext()).inflate(R.layout.me_recycler_empty, rv, false);
        progress = root.findViewById(R.id.me_empty_progress);
        tvText = (TextView) root.findViewById(R.id.me_empty_text);
        onStart(null);
    }

    public View getRootView() {
        return root;
    }

    @Override
    public void onStart(MeVmData<?> data) {
        progress.setVisibility(View.VISIBLE);
        tvText.setText("加载中...");
        root.setOnClickListener(null);
        root.setClickable(false);
    }

    @Override
    public void onSuccess(MeVmData<?> data) {
        progress.setVisibility(View.GONE);
        tvText.setText(emptyText);
        root.setOnClickListener(null);
        root.setClickable(false);
    }

    @Override
    public void onFail(final MeVmData<?> data) {
        progress.setVisibility(View.GONE);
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
