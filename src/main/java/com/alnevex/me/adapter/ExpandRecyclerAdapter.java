/*
 * Flattens groups and their expanded children into rows, a list of {group index, child index}
 * pairs that refresh rebuilds from groups, children and expanded. A group has children only after
 * expand supplies them, and clicking its row then flips its expanded flag and rebuilds the rows.
 * Group rows use type -1 and child rows 0, and an empty group list shows one empty view. setData
 * drops all children and expansion state, because both are keyed by group index.
 */
package com.alnevex.me.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.me.interfac.OnListChildClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 可展开的两级列表：组行用 getNormalLayoutId，展开后的子行用 getExpandLayoutId。
 * expand 给组挂上子项并展开，点组行收起/展开
 */
public abstract class ExpandRecyclerAdapter<G, C> extends RecyclerView.Adapter<RecycleHolder> {

    private static final int TYPE_GROUP = -1;
    private static final int TYPE_EMPTY = -2;

    private final List<G> groups = new ArrayList<>();
    /**
     * Has a key only for groups passed to expand, and that key is what makes a group row toggle on
     * click.
     */
    private final Map<Integer, List<C>> children = new HashMap<>();
    /**
     * A missing entry counts as collapsed.
     */
    private final Map<Integer, Boolean> expanded = new HashMap<>();
    /** 每一行对应的 {组下标, 子下标}，子下标 -1 为组行 */
    private final List<int[]> rows = new ArrayList<>();
    private View emptyView;
    private OnListChildClickListener<C> onListChildClickListener;

    protected abstract int getNormalLayoutId();

    /**
     * Child rows report view type 0, so this receives 0.
     */
    protected abstract int getExpandLayoutId(int type);

    protected abstract void setItemView(RecycleHolder holder, G data, int position);

    protected abstract void onExpand(RecycleHolder holder, G data, int position, boolean isExpand);

    protected abstract void setExpandItemView(RecycleHolder holder, C data, int groupPosition, int itemPosition, int type);

    /**
     * setData 之后调用
     */
    protected void onDataChange(List<G> datas) {
    }

    protected void expand(int groupPosition, List<C> list) {
        // A null list is stored as empty, so the group is marked expanded but adds no rows and
        // still toggles on click.
        children.put(groupPosition, list == null ? new ArrayList<C>() : list);
        expanded.put(groupPosition, true);
        refresh();
    }

    protected void setChildClick(View view, final int clickType, final int groupPosition, final int itemPosition) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<C> list = children.get(groupPosition);
                // Children are looked up at click time and the index is checked against the
                // current list.
                if (onListChildClickListener != null && list != null && itemPosition < list.size()) {
                    onListChildClickListener.onListChildClick(groupPosition, v, clickType, itemPosition,
                            list.get(itemPosition));
                }
            }
        });
    }

    public void setRecycleView(RecyclerView rv) {
        BaseRecycleAdapter.attach(rv, this);
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        refresh();
    }

    public void setData(List<G> list) {
        groups.clear();
        children.clear();
        // Children and expansion are keyed by index, so they are dropped whenever the groups are
        // replaced.
        expanded.clear();
        if (list != null) {
            groups.addAll(list);
        }
        refresh();
        // Called after refresh, so rows already match the new groups.
        onDataChange(groups);
    }

    public void setOnListChildClickListener(OnListChildClickListener<C> onListChildClickListener) {
        this.onListChildClickListener = onListChildClickListener;
    }

    private void refresh() {
        // Example: groups A and B, with B expanded and holding 2 children, give rows {0,-1},
        // {1,-1}, {1,0}, {1,1}. getItemCount is then 4, and position 3 binds B's second child.
        rows.clear();
        for (int g = 0; g < groups.size(); g++) {
            rows.add(new int[]{g, -1});
            List<C> list = children.get(g);
            if (list != null && Boolean.TRUE.equals(expanded.get(g))) {
                for (int c = 0; c < list.size(); c++) {
                    rows.add(new int[]{g, c});
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // rows is not used while there are no groups; the list then holds just the empty view if
        // one is set.
        return groups.isEmpty() ? (emptyView == null ? 0 : 1) : rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (groups.isEmpty()) {
            return TYPE_EMPTY;
        }
        return rows.get(position)[1] < 0 ? TYPE_GROUP : 0;
    }

    @Override
    public RecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return BaseRecycleAdapter.holder(emptyView, parent);
        }
        int layoutId = viewType == TYPE_GROUP ? getNormalLayoutId() : getExpandLayoutId(viewType);
        return new RecycleHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecycleHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_EMPTY) {
            return;
        }
        int[] row = rows.get(position);
        final int group = row[0];
        if (row[1] < 0) {
            // Read at bind time for onExpand; the click handler re-reads the flag so it toggles
            // from the current state.
            boolean isExpand = Boolean.TRUE.equals(expanded.get(group));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Groups never passed to expand ignore clicks.
                    if (children.containsKey(group)) {
                        expanded.put(group, !Boolean.TRUE.equals(expanded.get(group)));
                        refresh();
                    }
                }
            });
            setItemView(holder, groups.get(group), group);
            onExpand(holder, groups.get(group), group, isExpand);
        } else {
            // The holder's view type is 0 here, and that is the value passed to setExpandItemView
            // as type.
            setExpandItemView(holder, children.get(group).get(row[1]), group, row[1], holder.getItemViewType());
        }
    }
}
