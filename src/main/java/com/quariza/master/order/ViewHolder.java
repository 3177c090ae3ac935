/*
 * Holds the three text views and the clickable layout of one row, with no logic of its own.
 */
package com.quariza.master.order;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * BannerViewAdapter 一行（item_text）的视图，存在行的 tag 里复用
 */
class ViewHolder {
    TextView tv_category;
    TextView tv_service;
    TextView tv_time;
    RelativeLayout rl_cli;
}
