/*
 * Fills each quote record row from a QuoteOrderRecord through data binding. Every row uses the
 * same layout.
 */
package com.quariza.master.home.quote;

import android.databinding.DataBindingUtil;

import com.alnevex.me.adapter.BaseRecycleAdapter;
import com.alnevex.me.adapter.RecycleHolder;
import com.alnevex.me.util.UtilView;
import com.quariza.master.R;
import com.quariza.master.databinding.ItemQuoteOrderRecordBinding;
import com.quariza.master.model.home.quote.QuoteOrderRecord;

/**
 * 抢单记录的行：服务类型、雇佣状态、订单号、客户、报价、报价时间和备注
 */
public class QuoteOrderRecordAdapter extends BaseRecycleAdapter<QuoteOrderRecord> {

    @Override
    protected void setItemView(RecycleHolder holder, QuoteOrderRecord model, int position, int type) {
        // Runs on every bind; DataBindingUtil.bind returns the binding already attached to the row
        // view, or creates one if there is none.
        ItemQuoteOrderRecordBinding binding = DataBindingUtil.bind(holder.itemView);
        UtilView.setTvText(binding.tvServiceType, model.serviceTypeName);
        UtilView.setTvText(binding.tvStatus, model.hiredStatusName);
        UtilView.setTvText(binding.tvOrderNo, model.orderCode);
        UtilView.setTvText(binding.tvUserName, model.userName);
        // Adds the yuan sign in front, so a price of 120 shows as ¥120.
        UtilView.setTvText(binding.tvQuotedPrice, "¥" + model.quotedPrice);
        UtilView.setTvText(binding.tvQuotedTime, model.quotedTime);
        UtilView.setTvText(binding.tvRemark, model.remark);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_quote_order_record;
    }
}
