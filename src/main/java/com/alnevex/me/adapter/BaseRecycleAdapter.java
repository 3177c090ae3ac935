/*
 * Lists head views, then data rows or a single empty view, then foot views, and encodes each row's
 * kind in its view type. Head i gets -1000 - i, foot i gets -2000 - i, the empty view -3000 and
 * data rows 0. onCreateViewHolder uses these types to pick the ready-made view back out of its
 * list, and only data rows are bound through the subclass's setItemView. Every change to data,
 * heads, feet or the empty view calls notifyDataSetChanged.
 */
package com.alnevex.me.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.me.interfac.OnListClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器：头部视图、数据行（没有数据时为空白视图）、尾部视图（有数据时才显示）。
 * 数据行整行点击的类型为 -1，position 都是数据下标
 */
public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<RecycleHolder> {

    private static final int TYPE_HEAD = -1000;
    private static final int TYPE_FOOT = -2000;
    private static final int TYPE_EMPTY = -3000;

    /**
     * This is the live list returned by getData; changes made through it show only after a notify
     * call.
     */
    private final List<T> datas = new ArrayList<>();
    private final List<View> heads = new ArrayList<>();
    private final List<View> foots = new ArrayList<>();
    private View emptyView;
    private OnListClickListener<T> onListClickListener;

    /**
     * Receives a data row's view type, which this class reports as 0.
     */
    protected abstract int getItemLayoutId(int viewType);

    protected abstract void setItemView(RecycleHolder holder, T data, int position, int viewType);

    /**
     * 登记 view 的点击，回调 OnListClickListener(type, 数据, view, position)；同一个 view 以最后一次登记为准
     */
    protected void setClick(View view, final int type, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, and the size check drops clicks on a row
                // whose data was removed before it was rebound. The listener is read at click
                // time, so a later setOnListClickListener still applies.
                if (onListClickListener != null && position < datas.size()) {
                    onListClickListener.onListClick(type, datas.get(position), v, position);
                }
            }
        });
    }

    public void setRecycleView(RecyclerView rv) {
        attach(rv, this);
    }

    /**
     * 没有布局管理器时设为纵向列表，并把 adapter 设给 rv
     */
    static void attach(RecyclerView rv, RecyclerView.Adapter<?> adapter) {
        if (rv.getLayoutManager() == null) {
            rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        }
        rv.setAdapter(adapter);
    }

    /**
     * 现成的 View（空白页、头尾）作为一行：先从别的父布局上取下
     */
    static RecycleHolder holder(View view, ViewGroup parent) {
        // A View can have only one parent, so it is taken off any other parent before RecyclerView
        // adds it to the list.
        if (view.getParent() instanceof ViewGroup && view.getParent() != parent) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return new RecycleHolder(view);
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    public void setData(List<T> list) {
        datas.clear();
        // addData appends and notifies; a null list leaves the adapter empty.
        addData(list);
    }

    public void addData(List<T> list) {
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return datas;
    }

    public void setOnListClickListener(OnListClickListener<T> onListClickListener) {
        this.onListClickListener = onListClickListener;
    }

    /**
     * 加一个随列表滚动的头部，放在已有头部（下拉头）之后
     */
    public void addHeadViewTop(View headView, boolean top) {
        heads.add(headView);
        notifyDataSetChanged();
    }

    /**
     * 下拉刷新头，总在第一行
     */
    public void setPullHeadView(View headView) {
        // Inserting at 0 shifts every other head by one, so their view types shift with them.
        heads.add(0, headView);
        notifyDataSetChanged();
    }

    public void addFootView(View footView) {
        foots.add(footView);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (datas.isEmpty()) {
            // With no data only heads and at most one empty row are counted, and foot views are
            // not shown. Example: 2 heads, no data and an empty view give 3 rows.
            return heads.size() + (emptyView == null ? 0 : 1);
        }
        return heads.size() + datas.size() + foots.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 2 heads, 3 data items and 1 foot: position 1 gives -1001, position 4 maps
        // to data index 2 and gives 0, and position 5 is past the data and gives -2000.
        if (position < heads.size()) {
            return TYPE_HEAD - position;
        }
        position -= heads.size();
        if (datas.isEmpty()) {
            return TYPE_EMPTY;
        }
        if (position >= datas.size()) {
            return TYPE_FOOT - (position - datas.size());
        }
        return 0;
    }

    @Override
    public RecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return holder(emptyView, parent);
        } else if (viewType <= TYPE_FOOT) {
            return holder(foots.get(TYPE_FOOT - viewType), parent);
        } else if (viewType <= TYPE_HEAD) {
            return holder(heads.get(TYPE_HEAD - viewType), parent);
        }
        return new RecycleHolder(LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(RecycleHolder holder, int position) {
        int viewType = holder.getItemViewType();
        // Head, foot and empty rows are complete views and are not bound.
        if (viewType < 0) {
            return;
        }
        // Adapter position minus the head count is the data index used by both the row click and
        // setItemView.
        int dataPosition = position - heads.size();
        setClick(holder.itemView, -1, dataPosition);
        setItemView(holder, datas.get(dataPosition), dataPosition, viewType);
    }
}
