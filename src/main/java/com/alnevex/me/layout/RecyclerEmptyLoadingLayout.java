/*
 * Empty-list view that is inflated with the list's layout params and starts in the loading state.
 * Success shows the empty text, and failure keeps the inherited message-and-retry behaviour.
 */
package com.alnevex.me.layout;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.alnevex.me.R;
import com.alnevex.me.mvvm.MeVmData;

/**
 * 列表没有数据时显示的视图（交给适配器的 setEmptyView）：加载中、空提示、失败后点击重试
 */
public class RecyclerEmptyLoadingLayout extends LoadingRepeatLayout {

    private final String emptyText;

    public RecyclerEmptyLoadingLayout(RecyclerView rv, String emptyText) {
        super(LayoutInflater.from(rv.getContext()).inflate(R.layout.me_recycler_empty, rv, false));
        this.emptyText = emptyText;
        // The parent constructor hides the view, so this shows loading at once.
        onStart(null);
    }

    public View getRootView() {
        return root;
    }

    @Override
    public void onStart(MeVmData<?> data) {
        show(true, "加载中...", null);
    }

    @Override
    public void onSuccess(MeVmData<?> data) {
        show(false, emptyText, null);
    }

    @Override
    void show(boolean loading, String text, Runnable retry) {
        super.show(loading, text, retry);
        // Clickability is tied to whether a retry exists, because clearing the listener does not
        // make the view unclickable again.
        root.setClickable(retry != null);
    }
}
