package com.alnevex.me.interfac;

import android.view.View;

/**
 * 列表点击：type 为 setClick 登记的类型（整行为 -1），position 为数据下标
 */
public interface OnListClickListener<T> {
    /**
     * type is -1 when the whole row was clicked rather than a registered view.
     */
    void onListClick(int type, T data, View view, int position);
}
