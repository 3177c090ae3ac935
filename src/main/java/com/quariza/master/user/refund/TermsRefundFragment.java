/*
 * Shows a paged, pull-to-refresh list of refund records. onCreateView wires the adapter,
 * empty-state layout and pull helper to one RecyclerView, then asks the activity-scoped
 * TermsRefundViewModel for the first page. Each response reaches requestTermsRefundObserver, which
 * replaces or appends the list depending on the page number. Pulling down re-requests from the
 * start, pulling up requests the page the helper supplies, and tapping a row stores its position
 * in the shared view model before opening the detail fragment.
 */
package com.quariza.master.user.refund;

import android.databinding.DataBindingUtil;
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
import com.quariza.master.databinding.FragmentTermsRefundBinding;
import com.quariza.master.interfac.MasterVmObserver;
import com.quariza.master.model.global.PageSend;
import com.quariza.master.model.user.TermsRefund;

//家政服务退款记录
public class TermsRefundFragment extends MeFragment {
    private FragmentTermsRefundBinding dataBinding;
    private UnitRecyclerPull unitRecyclerPull;
    private TermsRefundAdapter termsRefundAdapter;
    private RecyclerEmptyLoadingLayout recyclerEmptyLoadingLayout;

    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_terms_refund,container, false);
        new TitleLayout(dataBinding.layoutTitle).title("家政服务退款记录").back(this).fits();

        termsRefundAdapter= new TermsRefundAdapter(getContext());
        termsRefundAdapter.setRecycleView(dataBinding.rv);
        // The empty-state layout wraps the same RecyclerView, and its root becomes the adapter's
        // empty view, so the placeholder text shows when the list has no records.
        recyclerEmptyLoadingLayout =new RecyclerEmptyLoadingLayout(dataBinding.rv,"暂无记录");
        termsRefundAdapter.setEmptyView(recyclerEmptyLoadingLayout.getRootView());

        // The pull helper is built over the RecyclerView and adapter; the foot view is added for
        // pull-up loading.
        unitRecyclerPull=UnitRecyclerPull.Builder.create(dataBinding.rv).build(termsRefundAdapter);
        unitRecyclerPull.addFootPullView(new RecyclerPullFootView());

        // The observer and listeners are attached before the initial request below is sent.
        initObserver();
        initListener();
        // The view model is activity-scoped, so this same instance also serves refresh, load-more
        // and item clicks.
        getActivityViewModel(TermsRefundViewModel.class).request(new PageSend());
        return dataBinding.getRoot();
    }

    private void initObserver() {
        // setLoading hands the empty-state layout and pull helper to the observer before it is
        // registered on the view model.
        observerActivity(TermsRefundViewModel.class,requestTermsRefundObserver.setLoading(recyclerEmptyLoadingLayout,unitRecyclerPull));
    }

    private void initListener() {
        unitRecyclerPull.setOnPullDownListener(_pullDown);
        unitRecyclerPull.setOnPullUpListener(_pullUp);

        termsRefundAdapter.setOnListClickListener(_clickItem);
    }

    private MeVmObserver<TermsRefund.Page> requestTermsRefundObserver =new MasterVmObserver<TermsRefund.Page>() {
        @Override
        public void onSuccess(TermsRefund.Page data, String msg, int code, String desc, Object tag) {
            TermsRefundViewModel viewModel = getActivityViewModel(TermsRefundViewModel.class);
            // Page 1 means a fresh load: the helper finishes a refresh and the view model's list
            // is replaced. Any other page finishes a load-more and is appended, so a response with
            // pageNum 3 adds its list to the records already held. data.pages goes to the helper
            // either way.
            if (data.pageNum == 1) {
                unitRecyclerPull.onRefreshComplete(true, data.list, data.pages);
                viewModel.setData(data.list);
            } else {
                unitRecyclerPull.onLoadMoreComplete(true, data.list, data.pages);
                viewModel.addData(data.list);
            }
        }
    };

    private UnitRecyclerPull.OnPullDownListener _pullDown = new UnitRecyclerPull.OnPullDownListener() {
        @Override
        public void onRefresh() {
            TermsRefundViewModel viewModel = getActivityViewModel(TermsRefundViewModel.class);
            viewModel.request(new PageSend());
        }
    };

    private UnitRecyclerPull.OnPullUpListener _pullUp = new UnitRecyclerPull.OnPullUpListener() {
        @Override
        public void onLoadMore(int page) {
            TermsRefundViewModel viewModel = getActivityViewModel(TermsRefundViewModel.class);
            // The page number comes from the pull helper's onLoadMore callback.
            viewModel.request(new PageSend(page));
        }
    };

    private OnListClickListener<TermsRefund> _clickItem = new OnListClickListener<TermsRefund>() {
        @Override
        public void onListClick(int type, TermsRefund item, View view, int position) {
            TermsRefundViewModel viewModel = getActivityViewModel(TermsRefundViewModel.class);
            // The tapped position is saved in the shared view model, and the detail fragment is
            // opened with no arguments.
            viewModel.setItemPosition(position);

            //跳转详情页面
            showFragment(TermsRefundDetailFragment.class,null);

        }
    };
}
