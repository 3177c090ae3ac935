/*
 * Shows the user's cash-out history as a paged list with pull-to-refresh and pull-up loading. On
 * creation it builds the list, then registers the observer and pull listeners, and then asks the
 * activity-scoped CashOutRecord.ViewModel for the first page. The observer, the pull listeners and
 * the initial load all use that one activity-scoped model, so every response lands in the same
 * place. Each response either replaces the list or is appended to it, depending on its page
 * number.
 */
package com.quariza.master.user.wallet;

import android.databinding.DataBindingUtil;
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
import com.quariza.master.databinding.FragmentCashOutRecordBinding;
import com.quariza.master.interfac.MasterVmObserver;
import com.quariza.master.model.global.PageSend;
import com.quariza.master.model.user.CashOutRecord;

public class CashOutRecordFragment extends MeFragment {
    private FragmentCashOutRecordBinding dataBinding;
    private RecyclerEmptyLoadingLayout recyclerEmptyLoadingLayout;
    private UnitRecyclerPull unitRecyclerPull;
    private CashOutRecordAdapter cashOutRecordAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        // The binding is inflated without attaching to the container; the root returned at the end
        // is what gets attached.
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_cash_out_record, container, false);
        new TitleLayout(dataBinding.layoutTitle).title("提现记录").back(this).fits();

        cashOutRecordAdapter = new CashOutRecordAdapter(getContext());
        cashOutRecordAdapter.setRecycleView(dataBinding.rv);
        // The empty-view layout wraps the same RecyclerView and is handed to the adapter before
        // UnitRecyclerPull is built around that adapter.
        recyclerEmptyLoadingLayout = new RecyclerEmptyLoadingLayout(dataBinding.rv, "暂无");
        cashOutRecordAdapter.setEmptyView(recyclerEmptyLoadingLayout.getRootView());
        unitRecyclerPull = UnitRecyclerPull.Builder.create(dataBinding.rv).build(cashOutRecordAdapter);
        unitRecyclerPull.addFootPullView(new RecyclerPullFootView());

        // The observer is registered before the first request is sent below, so the first response
        // is handled by requestCashOutRecordObserver.
        initObserver();
        initListener();
        getActivityViewModel(CashOutRecord.ViewModel.class).request(new PageSend());
        return dataBinding.getRoot();
    }

    private void initObserver() {
        // setLoading links the empty/loading layout and the pull state to this observer's request
        // lifecycle.
        observerActivity(CashOutRecord.ViewModel.class, requestCashOutRecordObserver
                .setLoading(recyclerEmptyLoadingLayout, unitRecyclerPull));
    }

    /**
     * Page 1 counts as a refresh: the shown rows and the view model's list are replaced. Any other
     * page is appended. For example, a response with pageNum 3 goes to onLoadMoreComplete and
     * addData. The total page count, response.pages, is passed to the pull helper with each
     * result.
     */
    private MeVmObserver<CashOutRecord.Page> requestCashOutRecordObserver = new MasterVmObserver<CashOutRecord.Page>() {
        @Override
        public void onSuccess(CashOutRecord.Page response, String msg, int code, String desc, Object tag) {
            CashOutRecord.ViewModel viewModel = getActivityViewModel(CashOutRecord.ViewModel.class);
            if (response.pageNum == 1) {
                unitRecyclerPull.onRefreshComplete(true, response.list, response.pages);
                viewModel.setData(response.list);
            } else {
                unitRecyclerPull.onLoadMoreComplete(true, response.list, response.pages);
                viewModel.addData(response.list);
            }
        }
    };

    private void initListener() {
        unitRecyclerPull.setOnPullDownListener(_pullDown);
        unitRecyclerPull.setOnPullUpListener(_pullUp);
    }

    private UnitRecyclerPull.OnPullDownListener _pullDown = new UnitRecyclerPull.OnPullDownListener() {
        @Override
        public void onRefresh() {
            // Pull-down sends the same default PageSend as the initial load.
            getActivityViewModel(CashOutRecord.ViewModel.class)
                    .request(new PageSend());
        }
    };

    private UnitRecyclerPull.OnPullUpListener _pullUp = new UnitRecyclerPull.OnPullUpListener() {
        @Override
        public void onLoadMore(int page) {
            // The page number comes from UnitRecyclerPull, which asks for the next page on
            // pull-up.
            getActivityViewModel(CashOutRecord.ViewModel.class)
                    .request(new PageSend(page));
        }
    };

}
