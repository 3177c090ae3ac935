/*
 * Two-level list adapter: each College is a group row showing its category name, and each
 * College.Detail is a child row with an icon and a title. Whenever the data changes, onDataChange
 * expands every group with its tContentList, so all children show without a tap. Each child row
 * registers a whole-item click, which reaches the listener the activity sets.
 */
package com.quariza.master.home;

import android.content.Context;
import android.databinding.DataBindingUtil;

import com.alnevex.me.adapter.ExpandRecyclerAdapter;
import com.alnevex.me.adapter.RecycleHolder;
import com.alnevex.me.util.UtilView;
import com.quariza.master.R;
import com.quariza.master.databinding.ItemCollegeBinding;
import com.quariza.master.databinding.ItemCollegeChildBinding;
import com.quariza.master.model.home.College;

import java.util.List;

public class CollegeAdapter extends ExpandRecyclerAdapter<College, College.Detail> {

    public CollegeAdapter(Context context) {

    }

    @Override
    protected int getNormalLayoutId() {
        return R.layout.item_college;
    }

    @Override
    protected int getExpandLayoutId(int type) {
        return R.layout.item_college_child;
    }

    @Override
    protected void setItemView(RecycleHolder holder, College college, int position) {
        // Obtains the binding for the recycled item view on each bind.
        ItemCollegeBinding dataBinding = DataBindingUtil.bind(holder.itemView);
        UtilView.setTvText(dataBinding.tvTitle, college.categoryName);
    }

    @Override
    protected void onExpand(RecycleHolder holder, College data, int position, boolean isExpand) {

    }

    @Override
    protected void setExpandItemView(RecycleHolder holder, College.Detail data, int groupPosition, int itemPosition, int type) {
        ItemCollegeChildBinding dataBinding = DataBindingUtil.bind(holder.itemView);
        // The launcher icon is used both while the image loads and when it fails.
        UtilView.setImageUrl(dataBinding.ivIcon, data.icon, R.mipmap.ic_launcher, R.mipmap.ic_launcher);
        UtilView.setTvText(dataBinding.tvContent, data.title);
        // -2: click type for a whole-item click
        setChildClick(holder.itemView, -2, groupPosition, itemPosition);
    }

    @Override
    protected void onDataChange(List<College> datas) {
        // Index i equals the group position, so each group is expanded with its own entry list.
        for (int i = 0; i < datas.size(); i++) {
            College college=datas.get(i);
            expand(i,college.tContentList);
        }
    }



}
