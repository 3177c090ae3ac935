/*
 * Binds each EmployeeRank row to a single layout, showing the worker's name and count.
 */
package com.quariza.master.home;

import android.content.Context;
import android.databinding.DataBindingUtil;

import com.alnevex.me.adapter.BaseRecycleAdapter;
import com.alnevex.me.adapter.RecycleHolder;
import com.alnevex.me.util.UtilView;
import com.quariza.master.R;
import com.quariza.master.databinding.ItemEmployeeRankBinding;
import com.quariza.master.model.home.EmployeeRank;

public class EmployeeRankAdapter extends BaseRecycleAdapter<EmployeeRank> {

    public EmployeeRankAdapter(Context context) {

    }

    @Override
    protected int getItemLayoutId(int type) {
        return R.layout.item_employee_rank;
    }

    @Override
    protected void setItemView(RecycleHolder holder, EmployeeRank data, int position, int type) {
        // Obtains the binding from the recycled item view each time a row is bound.
        ItemEmployeeRankBinding dataBinding = DataBindingUtil.bind(holder.itemView);
        UtilView.setTvText(dataBinding.tvName, data.workerName);
        UtilView.setTvText(dataBinding.tvCount, data.num);
    }
}
