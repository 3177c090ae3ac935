/*
 * Shows the user's quote records as a paged pull-to-refresh list. onCreateView wires the adapter,
 * the empty/loading layout and the pull unit to the list. It then subscribes one observer to
 * QuoteOrderRecordViewModel and connects pull-down to a page-1 request and pull-up to a request
 * for the page the pull unit supplies. Every reply goes to that observer. The observer uses the
 * page number in the reply to choose between replacing the list and appending to it, and keeps the
 * pull unit and the view model's data in step.
 */
package com.quariza.master.home.quote;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.me.fragment.MeFragment;
import com.alnevex.me.layout.RecyclerEmptyLoadingLayout;
import com.alnevex.me.layout.TitleLayout;
import com.alnevex.me.mvvm.MeVmObserver;
import com.alnevex.me.recycler.RecyclerPullFootView;
import com.alnevex.me.recycler.UnitRecyclerPull;
import com.quariza.master.R;
import com.quariza.master.databinding.FragmentQuoteOrderRecordBinding;
import com.quariza.master.interfac.MasterVmObserver;
import com.quariza.master.model.global.PageSend;

/**
 * 抢单记录：自己报过价的订单和雇佣结果。每次显示（包括抢单成功后再次跳来）都从第 1 页重新加载
 */
public class QuoteOrderRecordFragment extends MeFragment {

    private FragmentQuoteOrderRecordBinding dataBinding;
    private QuoteOrderRecordAdapter adapter;
    private UnitRecyclerPull unitRecyclerPull;
    private RecyclerEmptyLoadingLayout recyclerEmptyLoadingLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_quote_order_record, container, false);
        new TitleLayout(dataBinding.layoutTitle).title("抢单记录").back(this).fits();

        adapter = new QuoteOrderRecordAdapter();
        adapter.setRecycleView(dataBinding.rv);
        // Shows a loading state and, when there are no rows, the given empty text.
        recyclerEmptyLoadingLayout = new RecyclerEmptyLoadingLayout(dataBinding.rv, "暂无抢单记录");
        adapter.setEmptyView(recyclerEmptyLoadingLayout.getRootView());
        // The pull unit wraps the list and drives paging through the adapter.
        unitRecyclerPull = UnitRecyclerPull.Builder.create(dataBinding.rv).build(adapter);
        unitRecyclerPull.addFootPullView(new RecyclerPullFootView());

        // The observer is given the empty layout and the pull unit as it subscribes. This happens
        // before onShow sends any request.
        observer(QuoteOrderRecordViewModel.class, requestRecordObserver.setLoading(recyclerEmptyLoadingLayout, unitRecyclerPull));
        unitRecyclerPull.setOnPullDownListener(_pullDown);
        unitRecyclerPull.setOnPullUpListener(_pullUp);
        return dataBinding.getRoot();
    }

    @Override
    protected void onShow(Bundle bundle, boolean first) {
        // Runs on every show, not only the first, so the list reloads from page 1 each time; the
        // first flag is ignored.
        getViewModel(QuoteOrderRecordViewModel.class).request(new PageSend());
    }

    private MeVmObserver<QuoteOrderRecordViewModel.Page> requestRecordObserver = new MasterVmObserver<QuoteOrderRecordViewModel.Page>() {
        @Override
        public void onSuccess(QuoteOrderRecordViewModel.Page page, String msg, int code, String desc, Object tag) {
            QuoteOrderRecordViewModel vm = getViewModel(QuoteOrderRecordViewModel.class);
            // The page number comes from the reply, so a page-1 reply replaces the list whatever
            // request is still pending.
            if (page.pageNum == 1) {
                unitRecyclerPull.onRefreshComplete(true, page.list, page.pages);
                // The view model's data is replaced in the same branch, so it matches what the
                // list shows.
                vm.setData(page.list);
            } else {
                unitRecyclerPull.onLoadMoreComplete(true, page.list, page.pages);
                // Later pages are appended to both the list and the view model's data.
                vm.addData(page.list);
            }
        }
    };

    private UnitRecyclerPull.OnPullDownListener _pullDown = new UnitRecyclerPull.OnPullDownListener() {
        @Override
        public void onRefresh() {
            // A default PageSend is the page-1 request, the same one onShow sends.
            getViewModel(QuoteOrderRecordViewModel.class).request(new PageSend());
        }
    };

    private UnitRecyclerPull.OnPullUpListener _pullUp = new UnitRecyclerPull.OnPullUpListener() {
        @Override
        public void onLoadMore(int page) {
            // page is the page number supplied by the pull unit.
            getViewModel(QuoteOrderRecordViewModel.class).request(new PageSend(page));
        }
    };
}
