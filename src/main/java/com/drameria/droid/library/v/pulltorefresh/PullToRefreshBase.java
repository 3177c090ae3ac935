/*
 * A vertical LinearLayout stacks a header label, the subclass's view and a footer label, and
 * negative padding keeps both labels outside the visible area. During interception, a move past
 * the touch slop fixes a pull direction when the subclass reports its view at the top or bottom.
 * onTouchEvent then scrolls the container by half the finger distance. Releasing beyond one label
 * height enters refreshing and calls the listener. While refreshing, touches go to the child until
 * onRefreshComplete clears the state and scrolls back to 0.
 */
package com.drameria.droid.library.v.pulltorefresh;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可下拉/上拉刷新的容器：头部和尾部在可见区域之外，拉动时滚入；拉过头部高度后松手即刷新，onRefreshComplete后复位
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Content moves by the finger distance divided by this value: 200 px of drag scrolls 100 px.
     */
    private static final float FRICTION = 2.0f;

    public T mRefreshableView;
    private final TextView mHeaderLayout;
    private final TextView mFooterLayout;
    private final int mLoadingSize;
    private final int mTouchSlop;
    private OnRefreshListener2<T> mOnRefreshListener;
    private boolean mPullDownEnable = true;
    private boolean mPullUpEnable = true;

    private float mInitialY;
    /**
     * 1: 下拉, -1: 上拉, 0: 未拉动
     */
    private int mPullDirection;
    private boolean mRefreshing;

    public PullToRefreshBase(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 56 dp rounded to pixels, 168 px at density 3. It is both the label height and the
        // release threshold, and twice it bounds the pull.
        mLoadingSize = (int) (56 * context.getResources().getDisplayMetrics().density + 0.5f);
        mHeaderLayout = createLoadingView(context, "下拉刷新");
        mFooterLayout = createLoadingView(context, "上拉加载更多");
        mRefreshableView = createRefreshableView(context);
        addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingSize));
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooterLayout, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingSize));
        // The superclass setPadding is called directly because this class's override sends padding
        // to the child. The negative top and bottom padding keep the header and footer out of view
        // at scroll 0.
        super.setPadding(0, -mLoadingSize, 0, -mLoadingSize);
    }

    private static TextView createLoadingView(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextColor(0xFF666666);
        return view;
    }

    protected abstract T createRefreshableView(Context context);

    /**
     * 可刷新视图已在顶部，可以下拉
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * 可刷新视图已在底部，可以上拉
     */
    protected abstract boolean isReadyForPullEnd();

    /**
     * 内边距设给可刷新视图
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Container padding is reserved for hiding the labels, so padding requested by callers
        // goes to the child instead.
        mRefreshableView.setPadding(left, top, right, bottom);
    }

    public View getHeaderLayout() {
        return mHeaderLayout;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener = listener;
    }

    public void setPullDownToRefreshEnable(boolean enable) {
        mPullDownEnable = enable;
    }

    public void setPullUpToRefreshEnable(boolean enable) {
        mPullUpEnable = enable;
    }

    public void onRefreshComplete() {
        mRefreshing = false;
        mPullDirection = 0;
        mHeaderLayout.setText("下拉刷新");
        mFooterLayout.setText("上拉加载更多");
        // Scroll 0 hides both labels again; the listener must call this after its work, or touches
        // keep bypassing the pull gesture.
        scrollTo(0, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing nothing is intercepted, so the child scrolls normally and no new pull
        // can begin.
        if (mRefreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getY();
                // Each gesture starts with no direction, so a pull can only begin after a fresh
                // down.
                mPullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mInitialY;
                // A downward pull needs a move beyond the slop with the view at its top. Once set,
                // a direction stays until the next down or completion.
                if (dy > mTouchSlop && mPullDownEnable && isReadyForPullStart()) {
                    mPullDirection = 1;
                } else if (dy < -mTouchSlop && mPullUpEnable && isReadyForPullEnd()) {
                    mPullDirection = -1;
                }
                break;
            default:
                break;
        }
        // Returning true once a direction is set takes the rest of the gesture from the child, and
        // later events arrive in onTouchEvent.
        return mPullDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mRefreshing || mPullDirection == 0) {
            return false;
        }
        // A finger below its start gives a negative scroll, which reveals the header: dragging
        // down 300 px gives -150.
        int scroll = Math.round((mInitialY - event.getY()) / FRICTION);
        // The scroll is clamped to the chosen side and to twice the label height. A down pull
        // stays between -2*mLoadingSize and 0, and an up pull between 0 and 2*mLoadingSize.
        scroll = mPullDirection > 0 ? Math.max(Math.min(scroll, 0), -2 * mLoadingSize) : Math.min(Math.max(scroll, 0), 2 * mLoadingSize);
        // With 168 px labels, a scroll of -170 counts as past the header and -150 does not.
        boolean overLoadingView = Math.abs(scroll) >= mLoadingSize;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                scrollTo(0, scroll);
                if (mPullDirection > 0) {
                    mHeaderLayout.setText(overLoadingView ? "松开刷新" : "下拉刷新");
                } else {
                    mFooterLayout.setText(overLoadingView ? "松开加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Release past one label height starts refreshing; short of it, the labels and
                // scroll are reset.
                if (overLoadingView) {
                    setRefreshing();
                } else {
                    onRefreshComplete();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture always resets without refreshing.
                onRefreshComplete();
                return true;
            default:
                return true;
        }
    }

    private void setRefreshing() {
        mRefreshing = true;
        if (mPullDirection > 0) {
            // Parks the container with exactly the header showing, then calls the listener
            // synchronously on this thread.
            scrollTo(0, -mLoadingSize);
            mHeaderLayout.setText("正在刷新…");
            if (mOnRefreshListener != null) mOnRefreshListener.onPullDownToRefresh(this);
        } else {
            scrollTo(0, mLoadingSize);
            mFooterLayout.setText("正在加载…");
            if (mOnRefreshListener != null) mOnRefreshListener.onPullUpToRefresh(this);
        }
    }
}
