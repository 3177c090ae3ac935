/*
 * Binds each WalletRecord row to its time, amount and trade type text. It uses a single item
 * layout for every row.
 */
package com.quariza.master.user.wallet;

import android.content.Context;
import android.databinding.DataBindingUtil;

import com.alnevex.me.adapter.BaseRecycleAdapter;
import com.alnevex.me.adapter.RecycleHolder;
import com.alnevex.me.util.UtilView;
import com.quariza.master.R;
import com.quariza.master.databinding.ItemWalletRecordBinding;
import com.quariza.master.model.user.WalletRecord;

public class WalletRecordAdapter extends BaseRecycleAdapter<WalletRecord> {

    public WalletRecordAdapter(Context context) {

    }

    @Override
    protected int getItemLayoutId(int typeItem) {
        return R.layout.item_wallet_record;
    }

    @Override
    protected void setItemView(RecycleHolder holder, WalletRecord item, int position, int typeItem) {
        // The row is bound on every call, so each recycled view is re-populated from the current
        // item.
        ItemWalletRecordBinding dataBinding = DataBindingUtil.bind(holder.itemView);
        UtilView.setTvText(dataBinding.tvTime, item.tradeTime);
        // The amount is shown with a yen sign in front. For example, tradeMoney 12.5 displays as
        // "¥12.5".
        UtilView.setTvText(dataBinding.tvAmount, "¥" + item.tradeMoney);
        UtilView.setTvText(dataBinding.tvType, item.tradeTypeName);
    }

}
