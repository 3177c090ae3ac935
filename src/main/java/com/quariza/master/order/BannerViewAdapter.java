/*
 * Feeds an endlessly cycling list view with banner entries. The reported count is
 * Integer.MAX_VALUE, and every position is reduced modulo the list size, so the entries repeat.
 * Each row shows the contact name, the first item's parent and child category, and the first part
 * of the creation time. Tapping a row turns its entry into JSON and opens MatchOrderActivity with
 * it under the "BannerLists" extra.
 */
package com.quariza.master.order;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alnevex.me.util.GsonUtil;
import com.quariza.master.R;
import com.quariza.master.home.quote.MatchOrderActivity;
import com.quariza.master.model.home.Banner;

import java.util.List;

public class BannerViewAdapter extends BaseAdapter {
    LayoutInflater inflater = null;
    List<Banner.Lists> arr;
    private Context context;

    public BannerViewAdapter(Context context, List<Banner.Lists> arr) {
        this.context = context;
        this.arr = arr;
        this.inflater = LayoutInflater.from(context);
    }

    // Endless scrolling: positions wrap around the backing list
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        // With 3 entries, position 7 gives entry 1. An empty list makes the modulo throw
        // ArithmeticException.
        return arr.get(position % arr.size());
    }

    @Override
    public long getItemId(final int position) {
        return position % arr.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // Rows are inflated once and then reused; the holder keeps the view lookups on the row's
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_text, null);
            holder.tv_category = view.findViewById(R.id.tv_category);
            holder.tv_service = view.findViewById(R.id.tv_service);
            holder.tv_time = view.findViewById(R.id.tv_time);
            holder.rl_cli = view.findViewById(R.id.rl_cli);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // The listener is set on every bind, not just at inflation, so a recycled row opens the
        // entry for its current position.
        holder.rl_cli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bannerLists = GsonUtil.GsonString(arr.get(position % arr.size()));
                Intent intent = new Intent(context, MatchOrderActivity.class);
                intent.putExtra("BannerLists", bannerLists);
                context.startActivity(intent);
            }
        });
        // Each entry needs a contact address and at least one order item, or these lines throw.
        holder.tv_category.setText(arr.get(position % arr.size()).userContactAddress.contactUserName);
        //服务类型
        String service = arr.get(position % arr.size()).orderItemInfos.get(0).parentCategoryName + ":" + arr.get(position % arr.size()).orderItemInfos.get(0).categoryName;
        holder.tv_service.setText(service);
        //发布时间
        String createTime = arr.get(position % arr.size()).createTime;
        // Splits on whitespace and keeps the first part, so "X Y" shows "X"; with no whitespace
        // the whole string is kept.
        String[] parts = createTime.split("\\s+");
        String time = parts[0];
        holder.tv_time.setText(time);


        return view;
    }
}
