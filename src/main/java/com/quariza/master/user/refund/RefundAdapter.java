/*
 * Binds each Refund in the list to an item_refund row, filling the order code, time, service
 * category, user name and amount into the row's text views. A tap anywhere on the row is reported
 * with type -1, which RefundFragment uses to open the detail page.
 */
package com.quariza.master.user.refund;

import android.content.Context;
import android.databinding.DataBindingUtil;

import com.alnevex.me.adapter.BaseRecycleAdapter;
import com.alnevex.me.adapter.RecycleHolder;
import com.alnevex.me.util.UtilView;
import com.quariza.master.R;
import com.quariza.master.databinding.ItemRefundBinding;
import com.quariza.master.model.user.Refund;

public class RefundAdapter extends BaseRecycleAdapter<Refund> {
    
    public RefundAdapter(Context context) {
        super();
    }

    @Override
    protected void setItemView(RecycleHolder holder, Refund model, int position, int itemType) {
        ItemRefundBinding itemBinding = DataBindingUtil.bind(holder.itemView);
        
        UtilView.setTvText(itemBinding.tvOrderNo, model.refundCode);
        UtilView.setTvText(itemBinding.tvTime, model.refundTime);
        // Only the first entry of itemInfoList supplies the category pair, so every refund must
        // carry at least one item; parent "Cleaning" with child "Deep" shows as "Cleaning:Deep".
        UtilView.setTvText(itemBinding.tvServiceType,
                model.itemInfoList.get(0).parentCategoryName + ":" + model.itemInfoList.get(0).categoryName);
        UtilView.setTvText(itemBinding.tvUserName, model.userName);
        UtilView.setTvText(itemBinding.tvAmount, "￥" + model.refundMoney);
        
        setClick(itemBinding.getRoot(), -1, position);
    }

    @Override
    protected int getItemLayoutId(int itemType) {
        return R.layout.item_refund;
    }
}
