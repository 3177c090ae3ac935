/*
 * Fills each open housekeeping order row and registers two click targets on every row.
 */
package com.quariza.master.home.quote;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.alnevex.me.adapter.BaseRecycleAdapter;
import com.alnevex.me.adapter.RecycleHolder;
import com.alnevex.me.util.UtilView;
import com.quariza.master.R;
import com.quariza.master.databinding.ItemTermsMatchOrderBinding;
import com.quariza.master.model.home.quote.TermsMatchOrder;

/**
 * 可接的家政订单行。点击类型 -1 为整行，CLICK_take 为接单
 */
public class TermsMatchOrderAdapter extends BaseRecycleAdapter<TermsMatchOrder> {
    /**
     * Row clicks use -1, which the fragment checks as a literal, so any new click type must avoid
     * both -1 and this value.
     */
    public static final int CLICK_take = 0;

    @Override
    protected void setItemView(RecycleHolder holder, TermsMatchOrder model, int position, int type) {
        ItemTermsMatchOrderBinding binding = DataBindingUtil.bind(holder.itemView);
        UtilView.setTvText(binding.tvOrderNo, "订单号：" + model.orderCode);
        UtilView.setTvText(binding.tvStatusDesc, model.orderStatusDesc);
        // goodsService must be non-null in every model, and userAddress too below, or binding the
        // row throws.
        UtilView.setImageUrl(binding.ivIcon, model.goodsService.cover);
        UtilView.setTvText(binding.tvName, model.goodsService.title);
        UtilView.setTvText(binding.tvPrice, "¥" + model.actualMoney);
        UtilView.setTvText(binding.tvTime, model.createTime);
        // Area and address are joined with no space, so the area "A" and the address "12 B St"
        // give "A12 B St".
        UtilView.setTvText(binding.tvAddress, model.userAddress.area + model.userAddress.address);
        // GONE removes the button from layout, so rows without it shrink instead of leaving a gap.
        binding.btnTake.setVisibility(model.isShowTake ? View.VISIBLE : View.GONE);

        // Clicks are registered again on each bind with the current position, so recycled rows
        // report the right item.
        setClick(holder.itemView, -1, position);
        setClick(binding.btnTake, CLICK_take, position);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_terms_match_order;
    }
}
