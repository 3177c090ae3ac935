/*
 * RecyclerView adapter over its own copy of an Item list. Each item's layout resource id doubles
 * as the view type, so holders are inflated from that layout and reused only among items sharing
 * it. Binding sets clickability, lets the item's provider fill the view, then renders each action
 * onto its child view.
 */
package com.drameria.droid.library.v.recycler;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 以Item列表为数据的RecyclerView适配器：按条目布局建视图，由其ItemProvider显示数据，再绑定各子视图的Action
 */
public class BaseAdapter extends RecyclerView.Adapter<BaseAdapter.ViewHolder> {
    private final List<Item> items = new ArrayList<Item>();

    public BaseAdapter(List<Item> items) {
        // The list is copied, so later changes to the caller's list are not seen until replace or
        // insert.
        this.items.addAll(items);
    }

    public void replace(List<Item> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void insert(List<Item> data) {
        int start = items.size();
        items.addAll(data);
        // Appends at the end and notifies only the new range: 10 existing plus 5 new notifies
        // positions 10 to 14.
        notifyItemRangeInserted(start, data.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Because the layout id is the view type, onCreateViewHolder inflates it directly, so it
        // must be a valid layout resource.
        return items.get(position).getLayout();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Item item = items.get(position);
        // Set on every bind because a recycled holder still carries the previous item's state.
        holder.itemView.setClickable(item.isItemClickable());
        item.getProvider().onBind(holder.itemView, item);
        SparseArray<Action> actions = item.getActions();
        for (int i = 0; i < actions.size(); i++) {
            // Action keys are child view ids; an id that the inflated layout lacks is skipped
            // silently.
            View child = holder.itemView.findViewById(actions.keyAt(i));
            if (child != null) {
                actions.valueAt(i).render(child, item);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
