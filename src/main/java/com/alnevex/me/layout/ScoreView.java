/*
 * Text view that draws five stars, painting the first score of them orange and the rest light
 * grey.
 */
package com.alnevex.me.layout;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 评分：五颗星，前 score 颗点亮
 */
public class ScoreView extends TextView {
    private static final int MAX = 5;

    public ScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScore(0);
    }

    public void setScore(int score) {
        // Clamping to 0..5 keeps the span ends inside the five-character text, e.g. 7 lights all
        // five and -2 lights none.
        int lit = Math.max(0, Math.min(MAX, score));
        SpannableString stars = new SpannableString("★★★★★");
        stars.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8C00")), 0, lit, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stars.setSpan(new ForegroundColorSpan(Color.LTGRAY), lit, MAX, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(stars);
    }
}
