/*
 * Shows the open order hall as a paged pull-to-refresh list and lets the user take an order. The
 * list observer subscribes to the activity-scoped TermsMatchOrderViewModel, the instance the
 * detail fragment shares. The take request goes through a fragment-scoped
 * TermsOrderQuoteViewModel. Pull-down and each successful take call requestOrder for page 1, while
 * pull-up asks for the page the pull unit supplies. Whether a reply replaces or extends the list
 * depends on the view model's current page number.
 */
package com.quariza.master.home.quote;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.me.fragment.MeFragment;
import com.alnevex.me.interfac.OnClickPosition;
import com.alnevex.me.interfac.OnListClickListener;
import com.alnevex.me.layout.RecyclerEmptyLoadingLayout;
import com.alnevex.me.layout.TitleLayout;
import com.alnevex.me.mvvm.MeVmObserver;
import com.alnevex.me.recycler.RecyclerPullFootView;
import com.alnevex.me.recycler.UnitRecyclerPull;
import com.alnevex.me.util.ToastGlobal;
import com.alnevex.me.util.UtilDialog;
import com.quariza.master.R;
import com.quariza.master.databinding.FragmentTermsMatchOrderBinding;
import com.quariza.master.interfac.MasterVmObserver;
import com.quariza.master.model.global.PageSend;
import com.quariza.master.model.home.quote.TermsMatchOrder;
import com.quariza.master.model.home.quote.TermsOrderQuote;
import com.quariza.master.model.home.quote.TermsOrderQuoteSend;
import com.quariza.master.user.terms.TermsOrderDetailFragment;

/**
 * 家政接单大厅：可接的订单分页列表，点整行看详情，点“接单”确认后接下，成功后从第 1 页刷新
 */
public class TermsMatchOrderFragment extends MeFragment {

    private FragmentTermsMatchOrderBinding dataBinding;
    private TermsMatchOrderAdapter adapter;
    private UnitRecyclerPull unitRecyclerPull;
    private RecyclerEmptyLoadingLayout recyclerEmptyLoadingLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_terms_match_order, container, false);
        new TitleLayout(dataBinding.layoutTitle).title("家政订单").back(this).fits();

        adapter = new TermsMatchOrderAdapter();
        adapter.setRecycleView(dataBinding.rv);
        recyclerEmptyLoadingLayout = new RecyclerEmptyLoadingLayout(dataBinding.rv, "暂无订单");
        adapter.setEmptyView(recyclerEmptyLoadingLayout.getRootView());
        unitRecyclerPull = UnitRecyclerPull.Builder.create(dataBinding.rv).build(adapter);
        unitRecyclerPull.addFootPullView(new RecyclerPullFootView());

        // Observes the activity-scoped instance, the same one that getActivityViewModel returns
        // for every list request here.
        observerActivity(TermsMatchOrderViewModel.class, requestMatchObserver.setLoading(recyclerEmptyLoadingLayout, unitRecyclerPull));
        // Take replies are observed on the fragment-scoped view model, matching getViewModel in
        // the click handler.
        observer(TermsOrderQuoteViewModel.class, requestTakeObserver);
        unitRecyclerPull.setOnPullDownListener(_pullDown);
        unitRecyclerPull.setOnPullUpListener(_pullUp);
        adapter.setOnListClickListener(_clickItem);

        // The first page is requested once both observers are registered.
        requestOrder();
        return dataBinding.getRoot();
    }

    private void requestOrder() {
        // A default PageSend asks for the first page.
        getActivityViewModel(TermsMatchOrderViewModel.class).request(new PageSend());
    }

    private MeVmObserver<TermsMatchOrder.Page> requestMatchObserver = new MasterVmObserver<TermsMatchOrder.Page>() {
        @Override
        public void onSuccess(TermsMatchOrder.Page page, String msg, int code, String desc, Object tag) {
            TermsMatchOrderViewModel vm = getActivityViewModel(TermsMatchOrderViewModel.class);
            // Unlike the quote record list, this branch is chosen from the page number held in the
            // view model, not from one carried in the reply.
            if (vm.getPageNum() == 1) {
                // vm.getPages derives from the reply the page total that is handed to the pull
                // unit.
                unitRecyclerPull.onRefreshComplete(true, page.orderList, vm.getPages(page));
                vm.setData(page.orderList);
            } else {
                unitRecyclerPull.onLoadMoreComplete(true, page.orderList, vm.getPages(page));
                vm.addData(page.orderList);
            }
        }
    };

    private MeVmObserver<TermsOrderQuote> requestTakeObserver = new MasterVmObserver<TermsOrderQuote>() {
        @Override
        public void onSuccess(TermsOrderQuote model, String msg, int code, String desc, Object tag) {
            // Shows the server's message, then reloads from page 1 so the list reflects the taken
            // order.
            ToastGlobal.get().showToast(getContext(), msg);
            requestOrder();
        }
    };

    private OnListClickListener<TermsMatchOrder> _clickItem = new OnListClickListener<TermsMatchOrder>() {
        @Override
        public void onListClick(int type, final TermsMatchOrder item, View view, int position) {
            if (type == -1) {
                // The tapped position is stored in the shared activity-scoped view model before
                // the detail fragment opens, so that fragment can read it from the same instance.
                getActivityViewModel(TermsMatchOrderViewModel.class).setItemPosition(position);
                showFragment(TermsOrderDetailFragment.class, null);
            } else if (type == TermsMatchOrderAdapter.CLICK_take) {
                UtilDialog.showConfirmDialog(getContext(), "确定接下此订单？", new OnClickPosition() {
                    @Override
                    public void onClick(int which) {
                        // Only index 0 sends the take request; any other index does nothing.
                        if (which == 0) {
                            // item is final so that the dialog callback sends the id of the row
                            // that was tapped.
                            getViewModel(TermsOrderQuoteViewModel.class).request(new TermsOrderQuoteSend(item.id));
                        }
                    }
                });
            }
        }
    };

    private UnitRecyclerPull.OnPullDownListener _pullDown = new UnitRecyclerPull.OnPullDownListener() {
        @Override
        public void onRefresh() {
            requestOrder();
        }
    };

    private UnitRecyclerPull.OnPullUpListener _pullUp = new UnitRecyclerPull.OnPullUpListener() {
        @Override
        public void onLoadMore(int page) {
            // Asks for the page number the pull unit supplies, through the same activity-scoped
            // instance.
            getActivityViewModel(TermsMatchOrderViewModel.class).request(new PageSend(page));
        }
    };
}
