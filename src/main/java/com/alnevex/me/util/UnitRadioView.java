/*
 * Turns a list of plain Views into a single-select group. Clicks, and focus on Views that take
 * focus in touch mode such as input fields, go through onUserSelect. That method asks the listener
 * and then calls select. select marks the chosen View and clears the previous one with setState,
 * which UnitCheckView also uses.
 */
package com.alnevex.me.util;

import android.view.View;
import android.widget.Checkable;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组任意 View 的单选：点击（输入框获得焦点）即选中，OnSelectListener 返回 true 时拒绝这次选择。
 * 选中的 View 为 selected（可勾选的同时 checked）
 */
public class UnitRadioView {

    private final List<View> views = new ArrayList<>();
    /**
     * -1 means nothing is selected; select only ever sets a position inside views.
     */
    private int position = -1;
    private OnSelectListener onSelectListener;

    public void addViews(View... newViews) {
        for (final View view : newViews) {
            views.add(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onUserSelect(views.indexOf(v));
                }
            });
            // Only Views focusable in touch mode get the focus listener, so an input field is
            // chosen as soon as it gets focus, not only on a click.
            if (view.isFocusableInTouchMode()) {
                view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            onUserSelect(views.indexOf(v));
                        }
                    }
                });
            }
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * 选中第 position 个，不经过 OnSelectListener
     */
    public void select(int position) {
        if (position < 0 || position >= views.size()) {
            return;
        }
        // The range check covers a stale position, so no previous View is touched in that case.
        if (this.position >= 0 && this.position < views.size()) {
            setState(views.get(this.position), false);
        }
        this.position = position;
        setState(views.get(position), true);
    }

    /**
     * 选中的位置，没有时为 -1
     */
    public int getPosition() {
        return position;
    }

    /**
     * 忘掉所有 View 和选择
     */
    public void clear() {
        views.clear();
        position = -1;
    }

    private void onUserSelect(int next) {
        if (next < 0) {
            return;
        }
        // With no current selection the listener receives null and -1 as the previous side.
        View lastView = position >= 0 && position < views.size() ? views.get(position) : null;
        if (onSelectListener != null && onSelectListener.onSelect(lastView, position, views.get(next), next)) {
            // 被拒绝：可勾选的 View 点击时已自己切换，改回原状态
            setState(views.get(next), next == position);
            return;
        }
        select(next);
    }

    /**
     * Sets both selected and, for Checkable Views, checked, so selector drawables and check states
     * stay in step.
     */
    static void setState(View view, boolean selected) {
        view.setSelected(selected);
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(selected);
        }
    }

    public interface OnSelectListener {
        /**
         * 返回 true 拒绝选择
         */
        boolean onSelect(View lastView, int lastPosition, View nextView, int nextPosition);
    }
}
