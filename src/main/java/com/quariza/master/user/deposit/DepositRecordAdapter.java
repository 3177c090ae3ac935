/*
 * Binds each deposit record into a list row, switching the labels, the colors and the record
 * fields shown according to the mode set through setTabs. Mode 0 shows payment fields (payCode,
 * remitter, payTime, status description) with a red status column. Any other value shows refund
 * fields (returnCode, payee, applyTime, bank) with a black status column. The mode is read each
 * time a row is bound, so rows show whatever mode is set at that moment.
 */
package com.quariza.master.user.deposit;

import android.content.Context;
import android.databinding.DataBindingUtil;

import com.alnevex.me.adapter.BaseRecycleAdapter;
import com.alnevex.me.adapter.RecycleHolder;
import com.alnevex.me.util.UtilView;
import com.quariza.master.R;
import com.quariza.master.databinding.ItemDepositRecordBinding;
import com.quariza.master.model.user.DepositRecord;

public class DepositRecordAdapter extends BaseRecycleAdapter<DepositRecord> {
    private Context context;
    /**
     * Display mode: 0, the default, means payment rows, and any other value means refund rows.
     */
    private int tabs;
    public DepositRecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void setItemView(RecycleHolder holder, DepositRecord item, int position, int viewType) {
        // Binds the generated binding to the existing row view on every bind, so no binding is
        // kept per holder.
        ItemDepositRecordBinding dataBinding = DataBindingUtil.bind(holder.itemView);
         if (tabs==0) {
             dataBinding.tvLs.setText("缴纳流水号");
             dataBinding.jnName.setText("缴纳用户");
             dataBinding.tvMoney.setText("缴纳金额");
             dataBinding.getTime.setText("缴纳时间");
             // Colors are set in both branches because a recycled row keeps the color from its
             // last bind, and a refund row would otherwise stay red.
             dataBinding.tvZt.setTextColor(context.getResources().getColor(R.color.red));
             dataBinding.tvStatusDesc.setTextColor(context.getResources().getColor(R.color.red));
             dataBinding.tvZt.setText("缴纳状态");

             UtilView.setTvText(dataBinding.tvNo, item.payCode);
                UtilView.setTvText(dataBinding.tvUserName, item.remitter);
                // The amount is prefixed with the ¥ sign, so money 50 shows as ¥50.
                UtilView.setTvText(dataBinding.tvPrice, "¥"+item.money);
                UtilView.setTvText(dataBinding.tvTime, item.payTime);
                UtilView.setTvText(dataBinding.tvStatusDesc, item.getStatusDesc());
            }else {
                dataBinding.tvLs.setText("缴纳流水号");
                dataBinding.jnName.setText("收款用户");
                dataBinding.tvMoney.setText("退款金额");
                dataBinding.getTime.setText("申请退款时间");
             dataBinding.tvZt.setTextColor(context.getResources().getColor(R.color.black));
             dataBinding.tvStatusDesc.setTextColor(context.getResources().getColor(R.color.black));
                // In refund mode the status column is relabelled and filled with the receiving
                // bank instead of a status.
                dataBinding.tvZt.setText("收款银行");
                UtilView.setTvText(dataBinding.tvNo, item.returnCode);
                UtilView.setTvText(dataBinding.tvUserName, item.payee);
                UtilView.setTvText(dataBinding.tvPrice, "¥"+item.money);
                UtilView.setTvText(dataBinding.tvTime, item.applyTime);
                UtilView.setTvText(dataBinding.tvStatusDesc, item.bank);
            }

    }

    // Tab 0 shows deposit payments, any other tab shows refunds
    public void setTabs(int tabs){
        this.tabs=tabs;
}
    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_deposit_record;
    }
}
