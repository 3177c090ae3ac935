/*
 * Extends ListView with an onTouchEvent override that prints a message when the finger lifts or
 * moves, and decides for itself whether a touch is consumed instead of calling ListView's handler.
 * The constructors only forward to ListView, and setModelList stores a Banner list reference.
 */
package com.quariza.master.user.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.quariza.master.model.home.Banner;

import java.util.List;

public class ScrollListView extends ListView {
    private List<Banner> list;
    public ScrollListView(Context context) {
        super(context);
    }

    public ScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            /**
             * 手指抬起
             */
            case MotionEvent.ACTION_UP:// 手指抬起

                System.out.println("弹起");

                // Only a release is reported as consumed; a move and every other action reach the
                // return false below.
                return true;
            /**
             * 手指滑动
             */
            case MotionEvent.ACTION_MOVE:// 手指滑动
                System.out.println("正在滚动");
        }

        return false;

    }

    public void setModelList(List<Banner> list) {
        this.list = list;
    }
}
