/*
 * Tests paging with UnitRecyclerPull: a RecyclerView in HostActivity's container, a one-line text
 * adapter with an empty view, and a footer view. Pull-up asks the listener for a page number only
 * after page 1 has arrived. onRefreshComplete replaces the data and onLoadMoreComplete appends to
 * it. Scrolling by 5000 pixels stands in for the user reaching the bottom.
 */
package com.alnevex.me.recycler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnevex.me.HostActivity;
import com.alnevex.me.R;
import com.alnevex.me.adapter.BaseRecycleAdapter;
import com.alnevex.me.adapter.RecycleHolder;
import com.alnevex.me.layout.RecyclerEmptyLoadingLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnitRecyclerPullTest {
    private HostActivity activity;
    private RecyclerView rv;
    private RowAdapter adapter;
    private UnitRecyclerPull pull;
    private RecyclerPullFootView foot;

    public static class RowAdapter extends BaseRecycleAdapter<String> {
        @Override
        protected int getItemLayoutId(int viewType) {
            // The adapter uses simple_list_item_1, whose root view is the TextView that
            // setItemView writes into.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void setItemView(RecycleHolder holder, String data, int position, int viewType) {
            ((TextView) holder.itemView).setText(data);
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        rv = new RecyclerView(activity);
        ((ViewGroup) activity.findViewById(HostActivity.CONTAINER)).addView(rv, -1, -1);
        adapter = new RowAdapter();
        adapter.setRecycleView(rv);
        adapter.setEmptyView(new RecyclerEmptyLoadingLayout(rv, "暂无数据").getRootView());
        pull = UnitRecyclerPull.Builder.create(rv).build(adapter);
        foot = new RecyclerPullFootView();
        pull.addFootPullView(foot);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns "row" + i for from ≤ i < to; for example, rows(10, 15) gives row10 to row14.
     */
    private static List<String> rows(int from, int to) {
        List<String> rows = new ArrayList<>();
        for (int i = from; i < to; i++) {
            rows.add("row" + i);
        }
        return rows;
    }

    @Test
    public void pullUpLoadsTheNextPageUntilTheLastOne() {
        final List<Integer> pages = new ArrayList<>();
        // Records each page number that pull-up asks for.
        pull.setOnPullUpListener(pages::add);
        rv.scrollBy(0, 5000);
        idle();
        // before page 1 arrives only the hidden pull head and the empty view are rows
        assertEquals(2, adapter.getItemCount());
        assertEquals("[]", pages.toString());

        // Once page 1 is in, scrolling to the bottom requests page 2 and the footer shows its
        // loading text.
        pull.onRefreshComplete(true, rows(0, 10), 2);
        idle();
        rv.scrollBy(0, 5000);
        idle();
        assertEquals("[2]", pages.toString());
        TextView footText = foot.getView(rv).findViewById(R.id.tv_foot);
        assertEquals("正在加载中..", footText.getText().toString());

        // The five-row page is appended after the first ten rows; after it, a further scroll
        // requests nothing and the footer shows its no-more text.
        pull.onLoadMoreComplete(true, rows(10, 15), 2);
        idle();
        rv.scrollBy(0, 5000);
        idle();
        assertEquals("[2]", pages.toString());
        assertEquals("没有更多了", footText.getText().toString());
        assertEquals(rows(0, 15), adapter.getData());

        // a new page 1 replaces the list and allows loading more again; a short list loads on its own
        pull.onRefreshComplete(true, rows(0, 3), 2);
        idle();
        assertEquals(rows(0, 3), adapter.getData());
        assertEquals("[2, 2]", pages.toString());
    }
}
