/*
 * Click callback for a child item inside one group of a grouped list.
 */
package com.alnevex.me.interfac;

import android.view.View;

/**
 * 展开列表子项点击：groupPosition 为组下标，itemPosition 为组内子项下标
 */
public interface OnListChildClickListener<C> {
    void onListChildClick(int groupPosition, View view, int clickType, int itemPosition, C data);
}
