/*
 * Callback that reports which int position was clicked.
 */
package com.alnevex.me.interfac;

/**
 * 点击回调：对话框按钮 0 为确定，轮播图为图片下标
 */
public interface OnClickPosition {
    void onClick(int position);
}
