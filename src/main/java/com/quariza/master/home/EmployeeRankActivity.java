/*
 * Shows a paged ranking of workers with pull-to-refresh and load-more. The first load and every
 * pull-down request the default PageSend, while pull-up requests the page number that
 * UnitRecyclerPull supplies. The observer sorts replies by pageNum: page 1 replaces the list in
 * both the pull helper and the view model, and later pages append. page.pages tells the helper how
 * many pages exist.
 */
package com.quariza.master.home;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.alnevex.me.activity.MeActivity;
import com.alnevex.me.layout.RecyclerEmptyLoadingLayout;
import com.alnevex.me.layout.TitleLayout;
import com.alnevex.me.mvvm.MeVmObserver;
import com.alnevex.me.recycler.RecyclerPullFootView;
import com.alnevex.me.recycler.UnitRecyclerPull;
import com.quariza.master.R;
import com.quariza.master.databinding.ActivityEmployeeRankBinding;
import com.quariza.master.interfac.MasterVmObserver;
import com.quariza.master.model.global.PageSend;
import com.quariza.master.model.home.EmployeeRank;

public class EmployeeRankActivity extends MeActivity {

    private ActivityEmployeeRankBinding dataBinding;
    private EmployeeRankAdapter employeeRankAdapter;
    private UnitRecyclerPull unitRecyclerPull;
    private RecyclerEmptyLoadingLayout recyclerEmptyLoadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_employee_rank);
        setStatusTransparent();
        new TitleLayout(dataBinding.layoutTitle)
                .title("任务排行榜")
                .back(this)
                .fits();

        employeeRankAdapter = new EmployeeRankAdapter(this);
        employeeRankAdapter.setRecycleView(dataBinding.rv);

        recyclerEmptyLoadingLayout = new RecyclerEmptyLoadingLayout(dataBinding.rv, "暂无数据");
        employeeRankAdapter.setEmptyView(recyclerEmptyLoadingLayout.getRootView());
        // Wraps the same RecyclerView and adapter, after the empty view is set, so pull gestures
        // drive requests for this list.
        unitRecyclerPull = UnitRecyclerPull.Builder.create(dataBinding.rv).build(employeeRankAdapter);
        unitRecyclerPull.addFootPullView(new RecyclerPullFootView());
        initObserver();

        initListener();

        getViewModel(EmployeeRankViewModel.class).request(new PageSend());
    }

    private void initObserver() {
        // Hands both the empty/loading layout and the pull helper to the observer, so their state
        // follows each request.
        observer(EmployeeRankViewModel.class,
                requestEmployeeRankObserver.setLoading(recyclerEmptyLoadingLayout, unitRecyclerPull));
    }

    private MeVmObserver<EmployeeRank.Page> requestEmployeeRankObserver = new MasterVmObserver<EmployeeRank.Page>() {
        @Override
        public void onSuccess(EmployeeRank.Page page, String message, int code, String desc, Object tag) {
            EmployeeRankViewModel viewModel = getViewModel(EmployeeRankViewModel.class);
            // Chooses by the server's pageNum, not by the gesture that asked. A reply with pageNum
            // 1 and pages 3 resets the list; a reply with pageNum 2 appends to it.
            if(page.pageNum==1){
                unitRecyclerPull.onRefreshComplete(true, page.list, page.pages);
                viewModel.setData(page.list);
            }else{
                unitRecyclerPull.onLoadMoreComplete(true, page.list, page.pages);
                viewModel.addData(page.list);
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
            // A refresh always starts over from the default page.
            getViewModel(EmployeeRankViewModel.class).request(new PageSend());
        }
    };
    private UnitRecyclerPull.OnPullUpListener _pullUp = new UnitRecyclerPull.OnPullUpListener() {
        @Override
        public void onLoadMore(int page) {
            // The page argument comes from UnitRecyclerPull's own page tracking.
            getViewModel(EmployeeRankViewModel.class).request(new PageSend(page));
        }
    };
}
