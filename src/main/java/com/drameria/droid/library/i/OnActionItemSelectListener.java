package com.drameria.droid.library.i;

import android.view.View;

import com.drameria.droid.library.v.ActionBar;

/**
 * ActionBar菜单项选择的监听
 */
public interface OnActionItemSelectListener {
    /**
     * @param actionBar 菜单所在的ActionBar
     * @param itemView  被选择的菜单项View
     * @param itemId    菜单的ID
     */
    void onActionItemSelected(ActionBar actionBar, View itemView, int itemId);
}
