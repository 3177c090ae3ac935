package com.alnevex.me.recycler;

import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

/**
 * Runs a pull-down refresh header at the top of a RecyclerView by moving its top margin between
 * -headHeight, where it is fully hidden, and 0. Subclasses supply the view, the shown and resting
 * heights, and the label callbacks. onTouch moves the margin with the finger using damped steps.
 * onActionUp and onStop call shrink, which animates the margin either to the refresh position,
 * then calls the listener's onRefresh, or back to hidden, then clears the loading state. getView
 * must run first, since it sets layoutParams and headHeight, which every other method uses.
 */
public abstract class RecyclerPullHeadView implements UnitRecyclerPull.IPullView {

    /**
     * isTouch is set by onTouch and cleared on action up.
     */
    private boolean isTouch;
    private RecyclerView.LayoutParams layoutParams;
    private int headHeight;
    private ValueAnimator shrinkAnimator;
    /**
     * isStop marks that an action-up shrink is pending, so onStop does not start another; it is
     * cleared when a shrink finishes. isLoading lasts from onRefreshStart until a closing shrink
     * ends.
     */
    private boolean isStop, isLoading;
    protected View view;
    private int getMaxHeight;
    /**
     * defaultHeightIsZero picks whether the resting position shows getDefaultHeight pixels or
     * none.
     */
    private boolean defaultHeightIsZero,isDefaultChange;
    /**
     * Holds the listener from an opening shrink until the animation ends or a new touch interrupts
     * it; either way onRefresh is called once and the field is cleared.
     */
    private UnitRecyclerPull.OnPullDownListener mOnPullDownListener;
    /*定义HEADid*/
    protected abstract View getHead(ViewGroup mRv);

    protected abstract int getDefaultHeight();

    protected abstract int getShowHeight();

    protected abstract void onMoveHeadHalf(boolean isOffsetHalf);

    protected abstract void onRefreshStart();


    @Override
    public View getView(RecyclerView mRv) {
        if (view == null) {
            view = getHead(mRv);
            // Measuring with 0 specs, which are UNSPECIFIED, gives the head's natural height
            // before any layout. The cast needs the head to carry RecyclerView.LayoutParams.
            view.measure(0, 0);
            layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            headHeight = view.getMeasuredHeight();
        }
        return view;
    }

    @Override
    public void defaultView(){
        if (isLoading){
            return;
        }
        // The resting margin is the visible part minus the full height. For example, headHeight
        // 120 and default 90 give a topMargin of -30. While loading, the margin is left alone so
        // the refresh position stays.
        int margin = defaultHeightIsZero? 0 : getDefaultHeight();
        margin = margin - headHeight;
        if (layoutParams.topMargin == margin){
            return;
        }
        layoutParams.topMargin = margin;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void onTouch(int headViewOffset, float endY) {
        isTouch = true;
        boolean isOffsetHalf = headViewOffset >= getShowHeight();
        int  defaultShow = defaultHeightIsZero ? 0 : getDefaultHeight();
        boolean isDecrease = headViewOffset >= defaultShow;
        // The drag is clamped to the range -12 to 100, and a downward step is divided by 2.5 for
        // resistance. For example, endY 50 moves the margin 20 px, and endY 200 is clamped to 100
        // and moves it 40 px.
        if (isDecrease) {
            if (endY > 100) {
                endY = 100;
            } else if (endY < -12) {
                endY = -12;
            }
            if (endY > 0) {
                endY = endY / 2.5f;
            }

            // A step that would leave the range from -headHeight up to 0 is skipped, not clamped.
            // For example, with headHeight 120 and topMargin -10, a step of 20 would reach 10, so
            // the margin does not move.
            if (layoutParams.topMargin + endY >= -headHeight && layoutParams.topMargin + endY < 0) {
                layoutParams.topMargin += endY;
                view.setLayoutParams(layoutParams);
            }
        }

        // A touch during a shrink cancels it. If an opening shrink held a listener, the refresh
        // fires now instead of at the animation's end.
        if (shrinkAnimator != null) {
            shrinkAnimator.cancel();
            if (mOnPullDownListener != null) {
                mOnPullDownListener.onRefresh();
                mOnPullDownListener = null;
            }
        }
        if (!isLoading) {
            onMoveHeadHalf(isOffsetHalf);
        }
    }

    @Override
    public void onActionUp(RecyclerView mRv, int headViewOffset, UnitRecyclerPull.OnPullDownListener pullDownListener) {
        // An action up with no onTouch before it moves the resting position to zero and applies it
        // before shrinking.
        if (!isTouch){
            setDefaultHeightZero(true);
            defaultView();
        }
        isStop = true;
        isTouch = false;
        shrink(headViewOffset, pullDownListener);
    }

    @Override
    public void onStop(RecyclerView mRv, int headViewOffset){
        // The shrink is passed a null listener, so a stop can hide or settle the head but never
        // start a refresh.
        if (!isStop) {
            shrink(headViewOffset, null);
        }
    }

    @Override
    public void onSettling(RecyclerView mRv, int downOffset, int upOffset, int endOffset, int showOffset, UnitRecyclerPull.OnPullUpListener mPullUpListener){

    }

    public void shrink(int headViewOffset, UnitRecyclerPull.OnPullDownListener pullDownListener) {
        // If not loading, an open head with a listener settles at the show height and starts
        // loading, and any other head hides. If already loading, the head always hides, and
        // because isOpen is false the listener is not stored.
        boolean isOpen = headViewOffset >= getShowHeight();
        if (!isLoading) {//没在加载，开始加载
            shrink(isOpen, pullDownListener);
            if (isOpen && pullDownListener != null) {
                onRefreshStart();
                isLoading = true;
            }
        } else {
            shrink(false, pullDownListener);
        }
    }

    protected void shrink(final boolean isOpen, final UnitRecyclerPull.OnPullDownListener pullDownListener) {

        // A call while an animation runs is ignored. A cancelled animator no longer counts as
        // running, so a new one can replace it.
        if (shrinkAnimator == null || !shrinkAnimator.isRunning()) {
            if (isOpen) {
                mOnPullDownListener = pullDownListener;
            }
            final int newMargin = isOpen ? getShowHeight() - headHeight : -headHeight;
            // The duration grows with the distance to travel. For example, with headHeight 120,
            // going from -60 to -120 takes 350*60/120 = 175 ms, plus 100 ms, so 275 ms.
            long duration = 350 * Math.abs(layoutParams.topMargin - newMargin) / headHeight;
            shrinkAnimator = ValueAnimator.ofInt(layoutParams.topMargin, newMargin).setDuration(duration + 100);
            shrinkAnimator.setInterpolator(new LinearInterpolator());
            shrinkAnimator.start();
            shrinkAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (Integer) animation.getAnimatedValue();
                    layoutParams.topMargin = value;
                    view.setLayoutParams(layoutParams);
                    // The end is seen when the value reaches the target, and 50 ms later the
                    // opening path calls the stored listener once. The closing path clears
                    // loading, moves the resting position to zero and resets the label. Clearing
                    // shrinkAnimator and isStop allows the next shrink.
                    if (value == newMargin) {
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isOpen) {
                                    if (mOnPullDownListener != null) {
                                        mOnPullDownListener.onRefresh();
                                        mOnPullDownListener = null;
                                    }
                                } else {
                                    isLoading = false;
                                    setDefaultHeightZero(true);
                                    defaultView();
                                }
                                shrinkAnimator = null;
                                isStop = false;
                                if (!isOpen) {
                                    onMoveHeadHalf(false);
                                }
                            }
                        }, 50);
                    }
                }
            });
        }
    }

    @Override
    public void setDefaultHeightZero(boolean zero){
        isDefaultChange = defaultHeightIsZero != zero;
        defaultHeightIsZero = zero;
    }

    @Override
    public int getHeadHeight() {
        return headHeight;
    }

}
