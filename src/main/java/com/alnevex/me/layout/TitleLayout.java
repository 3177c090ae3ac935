/*
 * Wraps an inflated title bar and looks up its back, title and right views once; every setter
 * returns this so calls chain. back shows the back view and makes it either finish an activity or
 * call the fragment's showPreFragment. rightText reveals the right view, and fits adds status-bar
 * padding at the top.
 */
package com.alnevex.me.layout;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alnevex.me.R;
import com.alnevex.me.fragment.MeFragment;

/**
 * 标题栏（布局 me_title）：标题、返回、右侧文字，fits 让出透明状态栏的高度
 */
public class TitleLayout {

    private final View root;
    private final TextView tvBack;
    private final TextView tvTitle;
    private final TextView tvRight;

    public TitleLayout(View titleRoot) {
        root = titleRoot;
        tvBack = titleRoot.findViewById(R.id.me_title_back);
        tvTitle = titleRoot.findViewById(R.id.me_title_text);
        tvRight = titleRoot.findViewById(R.id.me_title_right);
    }

    public TitleLayout title(String text) {
        tvTitle.setText(text);
        return this;
    }

    /**
     * 返回键结束 activity
     */
    public TitleLayout back(final Activity activity) {
        tvBack.setVisibility(View.VISIBLE);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        return this;
    }

    /**
     * 返回键回到上一个 Fragment，没有时结束 activity
     */
    public TitleLayout back(final MeFragment fragment) {
        tvBack.setVisibility(View.VISIBLE);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes null through to the fragment's own back handling.
                fragment.showPreFragment(null);
            }
        });
        return this;
    }

    /**
     * 顶部加上状态栏高度的内边距
     */
    public TitleLayout fits() {
        // Looks up the platform's status_bar_height resource by name; id 0 means not found, and
        // then no padding is added.
        int id = root.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = id > 0 ? root.getResources().getDimensionPixelSize(id) : 0;
        // Adds to the existing top padding, so calling fits twice pads twice.
        root.setPadding(root.getPaddingLeft(), root.getPaddingTop() + statusBarHeight,
                root.getPaddingRight(), root.getPaddingBottom());
        return this;
    }

    public TitleLayout rightText(String text) {
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(text);
        return this;
    }

    /**
     * Only sets the listener; visibility is changed only by rightText.
     */
    public TitleLayout rightTextClick(View.OnClickListener listener) {
        tvRight.setOnClickListener(listener);
        return this;
    }
}
