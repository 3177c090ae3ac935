/*
 * Wraps a RecyclerView as the refreshable view of the pull-to-refresh base. It reports whether a
 * pull can start from the list's scroll position, and it forwards the layout manager and adapter
 * to the inner list.
 */
package com.drameria.droid.library.v.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.drameria.droid.library.v.pulltorefresh.PullToRefreshBase;

/**
 * 可下拉/上拉刷新的RecyclerView
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context) {
        return new RecyclerView(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        // A pull-down is ready only when the list cannot scroll further up, that is, when it is at
        // its top.
        return !mRefreshableView.canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // A pull-up is ready only when the list cannot scroll further down, that is, when it is at
        // its bottom.
        return !mRefreshableView.canScrollVertically(1);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRefreshableView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }
}
