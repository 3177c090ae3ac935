/*
 * Shows the footer for pull-up loading in a RecyclerView and decides when to ask the pull-up
 * listener for the next page. getView inflates the footer once and caches it, and the other
 * methods need that view. onSettling checks the no-more and loading flags, calls onLoadMore and
 * starts the spinner. loadComplete and onNoMore stop it again. The touch, action-up, stop and
 * default-height hooks do nothing for the footer.
 */
package com.alnevex.me.recycler;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnevex.me.R;

public class RecyclerPullFootView implements UnitRecyclerPull.IPullView {

    private View root;
    /**
     * isNoMore blocks loading until onNoMore(false) or a head pull clears it. isLoading blocks a
     * new onLoadMore while a load runs, and for a while after a failure.
     */
    private boolean isNoMore,isLoading;

    private TextView tv;
    private ObjectAnimator animator;
    private ImageView icon;
    private Context context;

    @Override
    public void defaultView() {

    }

    @Override
    public void setDefaultHeightZero(boolean zero) {

    }

    @Override
    public View getView(RecyclerView mRv) {
        // The footer is inflated only on the first call, without attaching it to the RecyclerView,
        // so every later call returns the same view.
        if (root == null) {
            context = mRv.getContext();
            root = LayoutInflater.from(context).inflate(R.layout.layout_recycler_foot, mRv, false);
            tv = root.findViewById(R.id.tv_foot);
            icon = root.findViewById(R.id.icon_foot);
        }
        return root;
    }

    @Override
    public void onTouch(int touchOffset, float endY) {

    }

    @Override
    public void onActionUp(RecyclerView mRv, int headOffset, UnitRecyclerPull.OnPullDownListener mPullDownListener) {

    }

    @Override
    public void onStop(RecyclerView mRv, int headOffset) {

    }

    @Override
    public void onSettling(RecyclerView mRv, int footOffset, int headOffset, int nextPage, int showOffset, UnitRecyclerPull.OnPullUpListener mPullUpListener) {
        // Pulling the head back by 10 or more clears the no-more flag and ends the loading, so a
        // later pull-up can load again.
        if (headOffset >= 10) {
            isNoMore = false;
            stopLoading();
        }
        if (!isNoMore) {
            if (!isLoading) {
                // A load starts only when footOffset is above -150, a listener is set and
                // headOffset has reached showOffset. For example, footOffset -100 with headOffset
                // equal to showOffset calls onLoadMore(nextPage) and starts the spinner.
                if (footOffset > -150 && mPullUpListener != null) {
                    if (headOffset >= showOffset) {
                        mPullUpListener.onLoadMore(nextPage);
                        startLoading();
                    }
                }
            }
        }
    }

    @Override
    public int getHeadHeight() {
        // getView must have run first because root is used directly, and the height is 0 until the
        // footer has been laid out.
        return root.getHeight();
    }

    @Override
    public void loadComplete(boolean isSuccess) {
        // Before getView there are no views to update, so the result is dropped.
        if (root == null) {
            return;
        }
        stopLoading();
        // stopLoading cleared isLoading, so it is set again here to keep onSettling from starting
        // a new load at once after a failure. The posted runnable clears it 3000 ms later, while a
        // success leaves the flag cleared.
        if (!isSuccess) {
            isLoading = true;
            tv.setText("加载失败");
            root.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isLoading = false;
                }
            }, 3000);
        }
    }

    private void startLoading() {
        showAnimation(true);
        isLoading = true;
        tv.setText("正在加载中..");
    }

    private void stopLoading() {
        showAnimation(false);
        isLoading = false;
    }


    @Override
    public void onNoMore(boolean isNoMore){
        // Only a real change does anything. If the footer is not inflated yet, the method returns
        // before storing the new value, so that call has no effect.
        if (this.isNoMore != isNoMore) {
            if (root == null) {
                return;
            }
            this.isNoMore = isNoMore;
            if (isNoMore) {
                tv.setText("没有更多了");
                stopLoading();
            } else{
                // Clearing no-more only restores the loading text; the spinner starts on the next
                // load that onSettling triggers.
                tv.setText("正在加载中..");
            }
        }
    }

    private void showAnimation(boolean isShow) {
        if (root == null) {
            return;
        }
        if (isShow) {
            icon.setVisibility(View.VISIBLE);
            // A new animator is built on every show. Rotation repeats forever until
            // showAnimation(false) ends it.
            animator = ObjectAnimator.ofFloat(icon, "rotation", 0F, 360F).setDuration(800);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
        } else {
            // animator stays null until the first show. end() jumps to the final angle and stops
            // the infinite repeat before the icon is hidden.
            if (animator != null) {
                animator.end();
            }
            icon.setVisibility(View.INVISIBLE);
        }
    }
}
