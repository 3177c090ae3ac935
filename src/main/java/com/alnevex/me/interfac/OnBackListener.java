package com.alnevex.me.interfac;

/**
 * 返回键：返回 true 表示已处理
 */
public interface OnBackListener {
    /**
     * Returning false leaves the back key unhandled.
     */
    boolean onBackPressed();
}
