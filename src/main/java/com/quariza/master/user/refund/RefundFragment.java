/*
 * Lists the user's refunds with pull-to-refresh and paging, and opens the detail or help page. All
 * list requests go through the activity-scoped RefundViewModel. Its observer uses pageNum to tell
 * a refresh from a next page, updates the pull helper and stores the rows in the view model.
 * Tapping a row records its position in that same view model before showing RefundDetailFragment,
 * which reads the item back from there.
 */
package com.quariza.master.user.refund;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.me.fragment.MeFragment;
import com.alnevex.me.interfac.OnListClickListener;
import com.alnevex.me.layout.RecyclerEmptyLoadingLayout;
import com.alnevex.me.layout.TitleLayout;
import com.alnevex.me.mvvm.MeVmObserver;
import com.alnevex.me.recycler.RecyclerPullFootView;
import com.alnevex.me.recycler.UnitRecyclerPull;
import com.quariza.master.R;
import com.quariza.master.databinding.FragmentRefundBinding;
import com.quariza.master.interfac.MasterVmObserver;
import com.quariza.master.model.user.Refund;
import com.quariza.master.model.user.RefundSend;

public class RefundFragment extends MeFragment {
    private FragmentRefundBinding dataBinding;
    
    private RefundAdapter refundAdapter;
    private UnitRecyclerPull unitRecyclerPull;
    private RecyclerEmptyLoadingLayout recyclerEmptyLoadingLayout;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_refund, container, false);

        new TitleLayout(dataBinding.layoutTitle).title("退款管理")
                .back(this)
                .fits()
                .rightText("帮助")
                .rightTextClick(_clickRight);

        refundAdapter = new RefundAdapter(getContext());

        dataBinding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        dataBinding.rv.setAdapter(refundAdapter);
        // The empty view shows the placeholder text when the adapter has no rows, and it also
        // serves as the loading display handed to the observer.
        recyclerEmptyLoadingLayout = new RecyclerEmptyLoadingLayout(dataBinding.rv, "暂无记录");
        refundAdapter.setEmptyView(recyclerEmptyLoadingLayout.getRootView());

        unitRecyclerPull = UnitRecyclerPull.Builder.create(dataBinding.rv)
                .build(refundAdapter);
        unitRecyclerPull.addFootPullView(new RecyclerPullFootView());

        initObserver();
        initListener();

        // The first page is requested with a default RefundSend each time the view is created. The
        // activity scope lets the detail page reach the same rows.
        RefundViewModel viewModel = getActivityViewModel(RefundViewModel.class);
        viewModel.request(new RefundSend());
        return dataBinding.getRoot();
    }

    @Override
    protected void onShowAgain(Bundle arguments, boolean isBack) {
        // Returning to this page reloads the list only when arguments are non-null; otherwise the
        // current rows stay as they are.
        if (arguments != null) {
            RefundViewModel viewModel = getActivityViewModel(RefundViewModel.class);
            viewModel.request(new RefundSend());
        }
    }

    private void initObserver() {
        observerActivity(RefundViewModel.class, requestRefundObserver.setLoading(recyclerEmptyLoadingLayout, unitRecyclerPull));
    }

    private void initListener() {
        unitRecyclerPull.setOnPullDownListener(_pullDown);
        unitRecyclerPull.setOnPullUpListener(_pullUp);
        refundAdapter.setOnListClickListener(_clickItem);
    }

    private MeVmObserver<Refund.Page> requestRefundObserver = new MasterVmObserver<Refund.Page>() {
        @Override
        public void onSuccess(Refund.Page data, String msg, int code, String desc, Object tag) {
            RefundViewModel viewModel = getActivityViewModel(RefundViewModel.class);
            // A reply for page 1 replaces both the pull helper's rows and the view model's list,
            // while any later page is appended to both. data.pages is handed to the helper
            // together with the rows.
            if (data.pageNum == 1) {
                unitRecyclerPull.onRefreshComplete(true, data.list, data.pages);
                viewModel.setData(data.list);
            } else {
                unitRecyclerPull.onLoadMoreComplete(true, data.list, data.pages);
                viewModel.addData(data.list);
            }
        }
    };

    private View.OnClickListener _clickRight = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showFragment(RefundExplainFragment.class, null);
        }
    };
    private OnListClickListener<Refund> _clickItem = new OnListClickListener<Refund>() {
        @Override
        public void onListClick(int type, Refund data, View v, int position) {
            // Type -1 is the whole-row click that RefundAdapter registers with setClick, and other
            // types are ignored.
            if (type == -1) {
                RefundViewModel viewModel = getActivityViewModel(RefundViewModel.class);
                // The position must be set before showFragment so that the detail page's onShow
                // reads the tapped row.
                viewModel.setItemPosition(position);
                showFragment(RefundDetailFragment.class, null);
            }
        }
    };
    private UnitRecyclerPull.OnPullDownListener _pullDown = new UnitRecyclerPull.OnPullDownListener() {
        @Override
        public void onRefresh() {
            RefundViewModel viewModel = getActivityViewModel(RefundViewModel.class);
            // Pull-down requests the default page again, and that reply replaces the list when it
            // comes back as page 1.
            viewModel.request(new RefundSend());
        }
    };
    private UnitRecyclerPull.OnPullUpListener _pullUp = new UnitRecyclerPull.OnPullUpListener() {
        @Override
        public void onLoadMore(int pageIndex) {
            RefundViewModel viewModel = getActivityViewModel(RefundViewModel.class);
            // pageIndex comes from the pull helper, and the second RefundSend argument is passed
            // as an empty string.
            viewModel.request(new RefundSend(pageIndex, ""));
        }
    };
}
