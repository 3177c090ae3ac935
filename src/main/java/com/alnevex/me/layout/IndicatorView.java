/*
 * Centred row of round dots, one per page. The dot at the current position is orange and the rest
 * are light grey. setMax rebuilds the dots, and setPosition stores the index and recolours them.
 */
package com.alnevex.me.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 轮播页码：max 个圆点，当前页点亮
 */
public class IndicatorView extends LinearLayout {
    private int position;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setMax(int max) {
        removeAllViews();
        // The dot size is 8dp in pixels, e.g. 16px at density 2, and each side gets half of that
        // as margin.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < max; i++) {
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, size / 2, size / 2, size / 2);
            addView(new View(getContext()), params);
        }
        // Reapplies the stored position so the rebuilt dots show it; a position at or past max
        // lights no dot.
        setPosition(position);
    }

    public void setPosition(int position) {
        this.position = position;
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.parseColor("#FF8C00") : Color.LTGRAY);
            getChildAt(i).setBackground(dot);
        }
    }
}
