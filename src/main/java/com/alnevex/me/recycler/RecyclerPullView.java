package com.alnevex.me.recycler;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnevex.me.R;

/**
 * Fills the pull-down header with a label, a pull arrow, a spinning loading icon and success or
 * error icons. Its heights come from the label's measured height. onMoveHeadHalf switches the
 * label and flips the arrow as the drag crosses the show height, and onRefreshStart starts the
 * spinner. loadComplete shows the result, then 1200 ms later runnable calls shrink(false, null),
 * whose completion in the base class clears loading and resets the label.
 */
public class RecyclerPullView extends RecyclerPullHeadView {

    private ViewGroup layoutCenter;
    private View root;
    private TextView tv;
    private boolean isBeyond;
    private ObjectAnimator headAnimator;


    private ImageView ivSuccess, ivError, ivLoading, ivPull;
    private Context context;
    private int margin = 30;

    @Override
    protected int getShowHeight() {
        // Before layout the label's height is 0, so the show height falls back to 120 and the
        // default height to 120/2 + 30 = 90. With a label 80 px tall, they are 80 and 70.
        int height = tv.getHeight();
        return height == 0 ? margin * 4 : height;
    }

    @Override
    protected int getDefaultHeight() {
        return getShowHeight() / 2 + margin;
    }

    @Override
    public View getHead(ViewGroup mRv) {
        if (root == null) {
            context = mRv.getContext();
            root = LayoutInflater.from(context).inflate(R.layout.layout_pull_lib, mRv, false);
            tv = root.findViewById(R.id.tv_pull);
            ivLoading = root.findViewById(R.id.iv_loading_pull);
            ivPull = root.findViewById(R.id.iv_pull);
            ivSuccess = root.findViewById(R.id.iv_loading_success);
            ivError = root.findViewById(R.id.iv_loading_error);
        }
        return root;
    }

    private void showHeadAnimation(boolean isShow) {
        if (isShow) {
            ivLoading.setVisibility(View.VISIBLE);
            headAnimator = ObjectAnimator.ofFloat(ivLoading, "rotation", 0F, 360F).setDuration(800);
            headAnimator.setInterpolator(new LinearInterpolator());
            headAnimator.setRepeatCount(ValueAnimator.INFINITE);
            headAnimator.start();
        } else {
            if (headAnimator != null) {
                headAnimator.end();
            }
            ivLoading.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onMoveHeadHalf(boolean isOffsetHalf) {
        String msg = isOffsetHalf ? "释放刷新..." : "下拉刷新数据...";
        ivPull.setVisibility(View.VISIBLE);
        ivSuccess.setVisibility(View.GONE);
        ivError.setVisibility(View.GONE);
        // A new drag cancels a pending hide from loadComplete, so the header is not collapsed
        // under the finger.
        root.removeCallbacks(runnable);
        if (!tv.getText().toString().equals(msg)) {
            tv.setText(msg);
        }
        // isBeyond keeps the last state, so the 180-degree arrow animation runs only when the drag
        // enters the release zone. Going back snaps the arrow to 0.
        if (isBeyond != isOffsetHalf) {
            if (isOffsetHalf) {
                ObjectAnimator.ofFloat(ivPull, "Rotation", 0F, 180F).setDuration(250).start();
            } else {
                ivPull.setRotation(0);
            }
        }
        isBeyond = isOffsetHalf;
    }

    @Override
    protected void onRefreshStart() {
        showHeadAnimation(true);
        root.removeCallbacks(runnable);
        ivPull.setVisibility(View.GONE);
        tv.setText("正在刷新");
    }

    @Override
    public void loadComplete(boolean success) {
        showHeadAnimation(false);
        tv.setText(success ? "刷新成功" : "刷新失败");
        // Removing first means repeated calls leave a single hide, 1200 ms after the latest call.
        root.removeCallbacks(runnable);
        root.postDelayed(runnable, 1200);
        if (success) {
            ivSuccess.setVisibility(View.VISIBLE);
        } else {
            ivError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The header hides through the base shrink with no listener; its completion calls
     * onMoveHeadHalf(false), which hides the success and error icons again.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            shrink(false, null);
        }
    };
}
