package com.alnevex.me.interfac;

import android.view.View;

/**
 * 展开列表子项点击：position 为组下标，type 为组内子项下标
 */
public interface OnListChildClickListener<C> {
    void onListChildClick(int position, View view, int clickType, int type, C data);
}
