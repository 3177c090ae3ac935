/*
 * Turns a list of plain Views into a multi-select group. A click toggles that View through
 * setChecked, which applies the count limit and asks the listener before changing anything. It
 * also marks each View with UnitRadioView.setState. Positions are indexes into the views list, and
 * checkedPositions holds them oldest first, so the oldest is the one dropped when the limit is
 * reached.
 */
package com.alnevex.me.util;

import android.view.View;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 一组任意 View 的多选，最多 maxCheckCount 个。达到上限时 break 为 true 则不再选中新的，
 * 否则取消最早选中的一个。OnCheckedListener 收到取消的（last）和新选中的（current），
 * 不适用的一侧为 null / -1；返回 true 拒绝这次变化
 */
public class UnitCheckView {

    private final List<View> views = new ArrayList<>();
    /**
     * Kept in the order the positions were checked; the first element is the one replaced when the
     * limit is reached and isBreak is false.
     */
    private final LinkedList<Integer> checkedPositions = new LinkedList<>();
    /**
     * With 0, nothing can ever be checked: size >= 0 holds, the list is empty, and setChecked
     * returns early.
     */
    private int maxCheckCount = Integer.MAX_VALUE;
    private boolean isBreak;
    private OnCheckedListener onCheckedListener;

    public void setMaxCheckCount(int maxCheckCount) {
        this.maxCheckCount = maxCheckCount;
    }

    public void setBreak(boolean isBreak) {
        this.isBreak = isBreak;
    }

    public void removeAllView() {
        views.clear();
        checkedPositions.clear();
    }

    public void addViews(View... newViews) {
        for (View view : newViews) {
            views.add(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A View that is not in views gives -1, and setChecked ignores it.
                    int position = views.indexOf(v);
                    setChecked(position, !checkedPositions.contains(position));
                    // 可勾选的 View 点击时已自己切换，这里按结果改回
                    UnitRadioView.setState(v, checkedPositions.contains(position));
                }
            });
        }
    }

    /**
     * 勾选或取消第 position 个，同样经过上限和 OnCheckedListener
     */
    public void setChecked(int position, boolean checked) {
        // Out-of-range positions and requests that would change nothing return early, so the
        // listener only hears about real changes.
        if (position < 0 || position >= views.size() || checked == checkedPositions.contains(position)) {
            return;
        }
        if (!checked) {
            if (notify(position, -1)) {
                return;
            }
            checkedPositions.remove(Integer.valueOf(position));
            UnitRadioView.setState(views.get(position), false);
            return;
        }
        // Trace with max 2, checked [0, 1], isBreak false, and a click on 3: drop = 0, the
        // listener gets (view0, 0, view3, 3), and the list becomes [1, 3].
        int drop = -1;
        if (checkedPositions.size() >= maxCheckCount) {
            // isEmpty guards getFirst against a limit of 0 or less.
            if (isBreak || checkedPositions.isEmpty()) {
                return;
            }
            drop = checkedPositions.getFirst();
        }
        // The listener sees both sides before any state changes; returning true leaves the list
        // and the View states untouched.
        if (notify(drop, position)) {
            return;
        }
        if (drop >= 0) {
            checkedPositions.removeFirst();
            UnitRadioView.setState(views.get(drop), false);
        }
        checkedPositions.add(position);
        UnitRadioView.setState(views.get(position), true);
    }

    /**
     * 选中的位置，按选中的先后
     */
    public LinkedList<Integer> getCheckedPositions() {
        // Returns the same list object the class works on, not a copy.
        return checkedPositions;
    }

    public void setOnCheckedListener(OnCheckedListener onCheckedListener) {
        this.onCheckedListener = onCheckedListener;
    }

    private boolean notify(int last, int current) {
        return onCheckedListener != null && onCheckedListener.onChecked(
                last >= 0 ? views.get(last) : null, last, current >= 0 ? views.get(current) : null, current);
    }

    public interface OnCheckedListener {
        boolean onChecked(View vLast, int lastPosition, View vCurrent, int currentPosition);
    }
}
