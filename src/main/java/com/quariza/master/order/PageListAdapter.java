/*
 * Binds employee task rows: each row shows labelled content, address, contact and assignment time,
 * plus a status text that reads as unfinished only for status 0.
 */
package com.quariza.master.order;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.alnevex.me.adapter.BaseRecycleAdapter;
import com.alnevex.me.adapter.RecycleHolder;
import com.alnevex.me.util.UtilView;
import com.quariza.master.R;
import com.quariza.master.databinding.ItemPageOrderBinding;
import com.quariza.master.model.order.PageList;

public class PageListAdapter extends BaseRecycleAdapter<PageList> {

    public PageListAdapter(Context context) {
    }

    @Override
    protected void setItemView(RecycleHolder holder, PageList data, int position, int viewType) {
        ItemPageOrderBinding item = DataBindingUtil.bind(holder.itemView);
        UtilView.setTvText(item.tvContent,"内容：" + data.content);
        UtilView.setTvText(item.tvAddress,"地点：" + data.address);
        UtilView.setTvText(item.tvContactInfo,"联系方式：" + data.contactInfo);
        UtilView.setTvText(item.tvAssignTime,"分配时间：" + data.assignTime);
        UtilView.setTvText(item.tvStatus,data.status == 0 ? "未完成" : "完成");
        // Both branches set visibility because row views are reused; INVISIBLE keeps the action's
        // space, so completed rows keep the same layout.
        if(data.status == 0){
            item.tvClickable.setVisibility(View.VISIBLE);
        }else{
            item.tvClickable.setVisibility(View.INVISIBLE);
        }
        // Registered for every row with type 1, which OrderFragment handles; on completed rows the
        // view is invisible, so it cannot be tapped.
        setClick(item.tvClickable,1,position);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_page_order;
    }
}
