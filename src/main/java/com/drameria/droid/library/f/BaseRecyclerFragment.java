/*
 * Base fragment that builds, in code, a white RelativeLayout holding a pull-to-refresh
 * RecyclerView with a linear layout manager and a BaseAdapter. The wrapper and list are created
 * once and reused on later onCreateView calls, and onActivityCreated fills the adapter from the
 * subclass's getItems. Subclasses load data in the refresh callbacks and pass results to setData,
 * which replaces or inserts items by refresh direction and then ends the refresh animation.
 */
package com.drameria.droid.library.f;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.drameria.droid.library.R;
import com.drameria.droid.library.v.pulltorefresh.PullToRefreshBase;
import com.drameria.droid.library.v.recycler.BaseAdapter;
import com.drameria.droid.library.v.recycler.Item;
import com.drameria.droid.library.v.recycler.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以上拉下拉的Fragment，用RecyclerView实现
 */
public abstract class BaseRecyclerFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    protected PullToRefreshRecyclerView mPtrRecyclerView;
    public BaseAdapter mAdapter;
    protected RelativeLayout ptrWrapper;
    /**
     * Margins and paddings are read only when the recycler view is first built, so subclasses must
     * set them before the first onCreateView; later changes have no effect.
     */
    protected int topMargin = 0;
    protected int bottomMargin = 0;
    protected int leftMargin = 0;
    protected int rightMargin = 0;
    protected int leftPadding = 0;
    protected int rightPadding = 0;
    protected int topPadding = 0;
    protected int bottomPadding = 0;

    /**
     * Initially empty list given to getItems when the adapter is first created.
     */
    List<Item> items = new ArrayList<Item>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is created but discarded; ptrWrapper is returned in its place.
        super.onCreateView(inflater, container, savedInstanceState);

        if (ptrWrapper == null) {
            ptrWrapper = new RelativeLayout(getActivity());
            ptrWrapper.setBackgroundResource(R.color.white);
            ptrWrapper.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }

        // Built once, so the same view instance is returned again after onDestroyView.
        if (mPtrRecyclerView == null) {
            mPtrRecyclerView = new PullToRefreshRecyclerView(getActivity());
            mPtrRecyclerView.setPadding(leftPadding,topPadding,rightPadding,bottomPadding);
            RelativeLayout.LayoutParams lp_rv = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lp_rv.topMargin = topMargin;
            lp_rv.bottomMargin = bottomMargin;
            lp_rv.leftMargin = leftMargin;
            lp_rv.rightMargin = rightMargin;
            mPtrRecyclerView.setLayoutParams(lp_rv);
            mPtrRecyclerView.setOnRefreshListener(this);
            ptrWrapper.addView(mPtrRecyclerView);
        }
        return ptrWrapper;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRecyclerView();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

    }

    /**
     * Runs from onActivityCreated, after onCreateView has set mPtrRecyclerView. Both pull
     * directions are enabled, while the layout manager and adapter are set only the first time.
     */
    public void initRecyclerView() {
        mPtrRecyclerView.setPullDownToRefreshEnable(true);
        mPtrRecyclerView.setPullUpToRefreshEnable(true);
        mPtrRecyclerView.setOnRefreshListener(this);
        if (mAdapter == null) {
            mPtrRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mAdapter = new BaseAdapter(getItems(items));
            mPtrRecyclerView.setAdapter(mAdapter);
        }
    }


    public abstract List<Item> getItems(List<Item> data);

    /**
     * The adapter changes only when adapter, data and direction are all non-null: PULL_DOWN
     * replaces the contents and PULL_UP passes data to insert. The refresh is ended in every case,
     * so a call with null data still stops the indicator.
     */
    protected void setData(List<Item> data, final RefreshE mRefreshe) {
        if (mAdapter != null && data != null && mRefreshe != null) {
            switch (mRefreshe) {
                case PULL_DOWN:
                    mAdapter.replace(data);
                    break;
                case PULL_UP:
                    mAdapter.insert(data);
                    break;
            }
        }
        // Posted to the view's message queue so it runs on the UI thread after the work already
        // queued there.
        mPtrRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mPtrRecyclerView.onRefreshComplete();
                if (mRefreshe == RefreshE.PULL_UP) {
                    // After PULL_UP it scrolls by half the header layout height on both axes; a
                    // 120 px header gives dx 60 and smoothScrollBy(60, 60).
                    int dx = mPtrRecyclerView.getHeaderLayout().getHeight() / 2;
                    mPtrRecyclerView.mRefreshableView.smoothScrollBy(dx, dx);
                }
            }
        });
    }

    /**
     * Tells setData which gesture produced the data.
     */
    public enum RefreshE {
        PULL_DOWN, PULL_UP;
    }
}
