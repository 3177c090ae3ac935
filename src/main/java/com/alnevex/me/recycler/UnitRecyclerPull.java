/*
 * Adds pull-to-refresh and paged load-more to a RecyclerView and its BaseRecycleAdapter. A touch
 * listener passes vertical drags to the head view while the list is at its top, and a scroll
 * listener keeps offering the foot view a chance to load. The views decide when to call the inner
 * listeners, which set the refreshing or loadingMore flag before calling the caller's listener.
 * The caller then reports back through onRefreshComplete, onLoadMoreComplete or onLoadFail, which
 * clear the flags, update page and the adapter, and tell the views to finish. Instances come from
 * Builder.create(rv).build(adapter).
 */
package com.alnevex.me.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alnevex.me.adapter.BaseRecycleAdapter;

import java.util.List;

/**
 * 下拉刷新、上拉加载下一页。下拉头（RecyclerPullView）是列表第一行，上拉尾由 addFootPullView 加在最后；
 * onRefreshComplete 以第 1 页替换列表，onLoadMoreComplete 追加下一页，到最后一页时尾部显示“没有更多了”
 */
public class UnitRecyclerPull {

    private final RecyclerView rv;
    private final BaseRecycleAdapter adapter;
    private final IPullView head;
    private IPullView foot;
    private OnPullDownListener onPullDownListener;
    private OnPullUpListener onPullUpListener;
    /** 已加载到的页，0 表示还没有加载 */
    private int page;
    /**
     * Set by innerPullDown and cleared by onRefreshComplete or onLoadFail; while it is set,
     * settleFoot does nothing.
     */
    private boolean refreshing;
    /**
     * Set by innerPullUp and cleared by onLoadMoreComplete or onLoadFail.
     */
    private boolean loadingMore;
    /**
     * True while a drag is being passed to the head, so an idle scroll state does not reset the
     * head in the middle of a gesture.
     */
    private boolean touching;
    /**
     * NaN until a finger is down, so the first MOVE only records its position.
     */
    private float lastY = Float.NaN;

    private final OnPullDownListener innerPullDown = new OnPullDownListener() {
        @Override
        public void onRefresh() {
            refreshing = true;
            if (onPullDownListener != null) {
                onPullDownListener.onRefresh();
            }
        }
    };

    private final OnPullUpListener innerPullUp = new OnPullUpListener() {
        @Override
        public void onLoadMore(int nextPage) {
            loadingMore = true;
            if (onPullUpListener != null) {
                onPullUpListener.onLoadMore(nextPage);
            }
        }
    };

    private UnitRecyclerPull(RecyclerView recyclerView, BaseRecycleAdapter recycleAdapter) {
        rv = recyclerView;
        adapter = recycleAdapter;
        // A missing manager, or one whose class is exactly LinearLayoutManager, is replaced with
        // PullLayoutManager; subclasses and other managers are kept as they are.
        if (rv.getLayoutManager() == null || rv.getLayoutManager().getClass() == LinearLayoutManager.class) {
            rv.setLayoutManager(new PullLayoutManager(rv));
        }
        if (rv.getAdapter() != adapter) {
            rv.setAdapter(adapter);
        }
        head = new RecyclerPullView();
        // headOffset later expects this head view at adapter position 0.
        adapter.setPullHeadView(head.getView(rv));
        head.setDefaultHeightZero(true);
        head.defaultView();
        // Returning true consumes the move while the head is partly shown, so the list does not
        // scroll at the same time.
        rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onTouchEvent(event);
            }
        });
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int offset = headOffset();
                // When scrolling stops with no finger down and the head in view, the head is told
                // about the stop at its current offset.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !touching && offset >= 0) {
                    head.onStop(rv, offset);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Each scroll step rechecks the foot.
                settleFoot();
            }
        });
    }

    /**
     * 下拉头露出的高度；列表不在顶部（头已滚出）时为 -1
     */
    private int headOffset() {
        View view = head.getView(rv);
        // The head counts only while it is attached to this list at adapter position 0.
        if (view.getParent() != rv || rv.getChildAdapterPosition(view) != 0) {
            return -1;
        }
        // The offset is how far the head's bottom sits below the top padding, e.g. bottom 120 with
        // padding 20 gives 100; a negative value means the head has scrolled away.
        int offset = view.getBottom() - rv.getPaddingTop();
        return offset < 0 ? -1 : offset;
    }

    private boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getRawY();
                if (Float.isNaN(lastY)) {
                    lastY = y;
                    break;
                }
                float dy = y - lastY;
                lastY = y;
                int offset = headOffset();
                // 在顶部往下拉，或下拉头露出时往上推，都由下拉头处理
                if (offset >= 0 && (dy > 0 || offset > 0)) {
                    touching = true;
                    head.onTouch(offset, dy);
                    // At offset 0 a downward drag still goes to the head, but the event is not
                    // consumed, so the list sees it too.
                    return offset > 0;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = Float.NaN;
                int upOffset = headOffset();
                // The release goes to the head only if this gesture dragged it, with innerPullDown
                // so the release can start a refresh.
                if (touching && upOffset >= 0) {
                    head.onActionUp(rv, upOffset, innerPullDown);
                }
                touching = false;
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 上拉尾露出（离底部不到 150 像素）时由尾部决定是否加载第 page + 1 页
     */
    private void settleFoot() {
        // No load-more before the first page arrives, during a refresh, or while the list is
        // empty.
        if (foot == null || page == 0 || refreshing || adapter.getData().isEmpty()) {
            return;
        }
        View view = foot.getView(rv);
        // The foot reports only while it is attached, that is, near enough to the end to be laid
        // out.
        if (view.getParent() != rv) {
            return;
        }
        // footOffset is the list height minus the foot's top, e.g. height 1000 with top 900 gives
        // 100 shown, and top 1100 gives -100.
        foot.onSettling(rv, rv.getHeight() - view.getTop(), 0, page + 1, 0, innerPullUp);
    }

    public void addFootPullView(IPullView footView) {
        foot = footView;
        // The foot is added to the adapter at once, and settleFoot starts checking it from then
        // on.
        adapter.addFootView(foot.getView(rv));
    }

    public void setOnPullDownListener(OnPullDownListener listener) {
        onPullDownListener = listener;
    }

    public void setOnPullUpListener(OnPullUpListener listener) {
        onPullUpListener = listener;
    }

    /**
     * 第 1 页到达：替换列表；pages 为总页数
     */
    @SuppressWarnings("unchecked")
    public void onRefreshComplete(boolean success, List list, int pages) {
        if (success) {
            // Any successful first page resets to page 1, even when the refresh was not started
            // from the head.
            page = 1;
            adapter.setData(list);
        }
        // Only a refresh that the head started is finished on the head.
        if (refreshing) {
            refreshing = false;
            head.loadComplete(success);
        }
        if (success && foot != null) {
            // For example, pages 1 marks the foot as having no more at once, while pages 3 leaves
            // it open.
            foot.onNoMore(page >= pages);
        }
    }

    /**
     * 下一页到达：追加到列表
     */
    @SuppressWarnings("unchecked")
    public void onLoadMoreComplete(boolean success, List list, int pages) {
        if (success) {
            // page advances only on success, so after a failure the next load asks for the same
            // page again.
            page++;
            adapter.addData(list);
        }
        // Cleared whether or not the load succeeded, so the foot can trigger again.
        loadingMore = false;
        if (foot != null) {
            foot.loadComplete(success);
            if (success) {
                foot.onNoMore(page >= pages);
            }
        }
    }

    /**
     * 请求失败：结束正在进行的刷新或加载
     */
    public void onLoadFail() {
        // Ends whichever of refresh and load-more is running, and both can be.
        if (refreshing) {
            refreshing = false;
            head.loadComplete(false);
        }
        if (loadingMore) {
            loadingMore = false;
            if (foot != null) {
                foot.loadComplete(false);
            }
        }
    }

    /**
     * 纵向列表；下拉头在顶部时从顶部排起，头的 topMargin 变化会推动下面的行
     */
    private static class PullLayoutManager extends LinearLayoutManager {
        PullLayoutManager(RecyclerView rv) {
            super(rv.getContext());
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // If the head row is at least partly visible at the top, position 0 is pinned to the
            // top before layout, so a change in the head's size pushes the rows below instead of
            // scrolling them away.
            View first = getChildCount() > 0 ? getChildAt(0) : null;
            if (first != null && getPosition(first) == 0 && first.getBottom() >= getPaddingTop()) {
                scrollToPositionWithOffset(0, 0);
            }
            super.onLayoutChildren(recycler, state);
        }
    }

    public interface IPullView {
        View getView(RecyclerView rv);

        void defaultView();

        void setDefaultHeightZero(boolean zero);

        void onTouch(int headViewOffset, float dy);

        void onActionUp(RecyclerView rv, int headViewOffset, OnPullDownListener listener);

        void onStop(RecyclerView rv, int headViewOffset);

        /**
         * 列表滚动时调用：footOffset 为尾部露出的高度（负数为离底部的距离），headOffset 为 0，
         * nextPage 为下一页页码，showOffset 为 0
         */
        void onSettling(RecyclerView rv, int footOffset, int headOffset, int nextPage, int showOffset, OnPullUpListener listener);

        int getHeadHeight();

        void loadComplete(boolean success);

        /**
         * Optional; by default the no-more state is ignored.
         */
        default void onNoMore(boolean isNoMore) {
        }
    }

    public interface OnPullDownListener {
        void onRefresh();
    }

    public interface OnPullUpListener {
        /**
         * page：要加载的页码
         */
        void onLoadMore(int page);
    }

    public static class Builder {
        private final RecyclerView rv;

        private Builder(RecyclerView rv) {
            this.rv = rv;
        }

        public static Builder create(RecyclerView rv) {
            return new Builder(rv);
        }

        /**
         * Each build makes a new instance, which replaces rv's touch listener and adds one more
         * scroll listener.
         */
        public UnitRecyclerPull build(BaseRecycleAdapter adapter) {
            return new UnitRecyclerPull(rv, adapter);
        }
    }
}
