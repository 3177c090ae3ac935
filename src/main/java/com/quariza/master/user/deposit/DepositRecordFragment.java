/*
 * Shows the deposit record screen, a list with two tabs for payments and refunds, fed by a view
 * model shared at activity scope. Selecting a tab stores its index in tabs and requests that tab's
 * records. Showing the fragment requests again for the stored index. When data arrives, the
 * observer gives the list to the adapter and then sets the adapter's mode from tabs as it is at
 * that moment, so the labels and fields follow the stored tab.
 */
package com.quariza.master.user.deposit;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.me.fragment.MeFragment;
import com.alnevex.me.interfac.SimpleTabListener;
import com.alnevex.me.layout.RecyclerEmptyLoadingLayout;
import com.alnevex.me.layout.TitleLayout;
import com.alnevex.me.util.UtilView;
import com.quariza.master.R;
import com.quariza.master.databinding.FragmentDepositRecordBinding;
import com.quariza.master.interfac.MasterVmObserver;
import com.quariza.master.model.user.DepositRecord;

import java.util.List;

public class DepositRecordFragment extends MeFragment {

    private FragmentDepositRecordBinding dataBinding;
    private DepositRecordAdapter depositRecordAdapter;
    private RecyclerEmptyLoadingLayout recyclerEmptyLoadingLayout;

    /**
     * Index of the selected tab, where 0 is payments; it starts at 0 to match the first tab.
     */
    private int tabs;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_deposit_record, container, false);
        new TitleLayout(dataBinding.layoutTitle).title("保证金记录").back(this).fits();

        depositRecordAdapter = new DepositRecordAdapter(getContext());
        dataBinding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        dataBinding.rv.setAdapter(depositRecordAdapter);
        recyclerEmptyLoadingLayout = new RecyclerEmptyLoadingLayout(dataBinding.rv, "暂无记录");
        // When the list has no rows, the adapter shows the empty layout with its placeholder text.
        depositRecordAdapter.setEmptyView(recyclerEmptyLoadingLayout.getRootView());
        UtilView.setTabLayout(dataBinding.tab,"缴纳记录","退还记录");

        initObserver();
        initListener();
        return dataBinding.getRoot();
    }

    @Override
    protected void onShow(Bundle bundle, boolean first) {
        // Showing the fragment loads the tab selected before, so the rows are shown in the mode of
        // the tab strip.
        getActivityViewModel(DepositRecordViewModel.class).request(tabs);
    }

    private void initObserver() {
        // Watches the activity-scoped view model, the same one that onShow and the tab listener
        // request on; setLoading ties the loading state to the empty layout.
        observerActivity(DepositRecordViewModel.class, requestDepositRecordObserver.setLoading(recyclerEmptyLoadingLayout));
    }

    private void initListener(){
        dataBinding.tab.addOnTabSelectedListener(_selectTab);
    }
    private MasterVmObserver<List<DepositRecord>> requestDepositRecordObserver = new MasterVmObserver<List<DepositRecord>>() {
        @Override
        public void onSuccess(List<DepositRecord> data, String message, int code, String desc, Object tag) {
            depositRecordAdapter.setData(data);
            // The mode is set after the data and comes from tabs when the response arrives, not
            // from the tab that was selected when the request was made.
            depositRecordAdapter.setTabs(tabs);

        }
    };

    private TabLayout.OnTabSelectedListener _selectTab = new SimpleTabListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Stored so that onShow and the success callback use the same tab index as this
            // request.
            tabs=tab.getPosition();
            getActivityViewModel(DepositRecordViewModel.class).request(tab.getPosition());
        }
    };
}
