/*
 * Binds each TermsOrder into an item_terms_order row and reports clicks through setClick, each
 * with a type code and the row position. The code is -1 for the row, or CLICK_refund_agree or
 * CLICK_refund_refuse for the two refund buttons.
 */
package com.quariza.master.user.terms;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.alnevex.me.adapter.BaseRecycleAdapter;
import com.alnevex.me.adapter.RecycleHolder;
import com.alnevex.me.util.UtilView;
import com.quariza.master.R;
import com.quariza.master.databinding.ItemTermsOrderBinding;
import com.quariza.master.model.user.TermsOrder;

public class TermsOrderAdapter extends BaseRecycleAdapter<TermsOrder>{
    /**
     * Click types passed to the list listener; they must stay distinct from -1, which the whole
     * row uses.
     */
    public static final int CLICK_refund_agree = 0;
    public static final int CLICK_refund_refuse = 1;
    public TermsOrderAdapter(Context context){

    }

    @Override
    protected void setItemView(RecycleHolder holder, TermsOrder model, int position, int type) {
        ItemTermsOrderBinding dataBinding = DataBindingUtil.bind(holder.itemView);
        UtilView.setTvText(dataBinding.tvTime, model.createTime);
        // Category name and icon come only from the first order item; with a null or empty list
        // these two views are not set.
        if(model.orderItemInfos != null && model.orderItemInfos.size() > 0){
            UtilView.setTvText(dataBinding.tvStatusDesc, model.orderItemInfos.get(0).parentCategoryName);
            UtilView.setImageUrl(dataBinding.ivIcon, model.orderItemInfos.get(0).goodsImage);

        }
        UtilView.setTvText(dataBinding.tvOrderNo, "订单号："+model.orderCode);
        // For example, an actualMoney of 99.5 gives "价格：¥99.5".
        UtilView.setTvText(dataBinding.tvPrice, "价格："+"¥"+model.actualMoney);

        // -1 marks a click on the whole item
        setClick(holder.itemView, -1, position);
        setClick(dataBinding.btnRefundAgree, CLICK_refund_agree, position);
        setClick(dataBinding.btnRefundRefuse, CLICK_refund_refuse, position);

        // Each button is visible only when its model flag is true; a GONE view takes no clicks, so
        // a hidden button never reaches the listener.
        dataBinding.btnRefundAgree.setVisibility(model.isShowAgreeRefund ? View.VISIBLE : View.GONE);
        dataBinding.btnRefundRefuse.setVisibility(model.isShowRejectRefund ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_terms_order;
    }

}
