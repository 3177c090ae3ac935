/*
 * Recycler adapter for withdrawal history: each CashOutRecord fills one item_cash_out_record row
 * with its apply time, bank name, card number, amount and approval status text.
 */
package com.quariza.master.user.wallet;

import android.content.Context;
import android.databinding.DataBindingUtil;

import com.alnevex.me.adapter.BaseRecycleAdapter;
import com.alnevex.me.adapter.RecycleHolder;
import com.alnevex.me.util.UtilView;
import com.quariza.master.R;
import com.quariza.master.databinding.ItemCashOutRecordBinding;
import com.quariza.master.model.user.CashOutRecord;

public class CashOutRecordAdapter extends BaseRecycleAdapter<CashOutRecord> {

    public CashOutRecordAdapter(Context context) {

    }

    @Override protected int getItemLayoutId(int viewType) {
        return R.layout.item_cash_out_record;
    }

    @Override protected void setItemView(RecycleHolder holder, CashOutRecord bean, int position, int viewType) {
        // Binds the holder's existing item view and then sets all five fields, so a recycled row
        // keeps no text from its previous record.
        ItemCashOutRecordBinding dataBinding = DataBindingUtil.bind(holder.itemView);
        UtilView.setTvText(dataBinding.tvTime, bean.applyTime);
        UtilView.setTvText(dataBinding.tvBank, bean.bankName);
        UtilView.setTvText(dataBinding.tvNumber, bean.cardNo);
        UtilView.setTvText(dataBinding.tvAmount, Integer.valueOf(bean.withdrawMoney));
        UtilView.setTvText(dataBinding.tvStatus, bean.approveStatusName);
    }
}
