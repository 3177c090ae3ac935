/*
 * Binds each TermsRefund to an item_terms_refund row, filling the code, apply time, reason type
 * and actual money into text views. A tap on the row is reported with type -1 through the base
 * adapter's click listener.
 */
package com.quariza.master.user.refund;

import android.content.Context;
import android.databinding.DataBindingUtil;

import com.alnevex.me.adapter.BaseRecycleAdapter;
import com.alnevex.me.adapter.RecycleHolder;
import com.alnevex.me.util.UtilView;
import com.quariza.master.R;
import com.quariza.master.databinding.ItemTermsRefundBinding;
import com.quariza.master.model.user.TermsRefund;

public class TermsRefundAdapter extends BaseRecycleAdapter<TermsRefund> {
    
    public TermsRefundAdapter(Context context) {
        super();
    }

    @Override
    protected void setItemView(RecycleHolder holder, TermsRefund model, int position, int itemType) {
        ItemTermsRefundBinding itemBinding = DataBindingUtil.bind(holder.itemView);
        
        UtilView.setTvText(itemBinding.tvOrderNo, model.refundCode);
        UtilView.setTvText(itemBinding.tvTime, model.applyTime);
        UtilView.setTvText(itemBinding.tvServiceType, model.reasonType);
        // actualMoney is shown as given, without the currency sign that RefundAdapter prefixes to
        // its amount.
        UtilView.setTvText(itemBinding.tvAmount, model.actualMoney);
        
        setClick(holder.itemView, -1, position);
    }

    @Override
    protected int getItemLayoutId(int itemType) {
        return R.layout.item_terms_refund;
    }
}
