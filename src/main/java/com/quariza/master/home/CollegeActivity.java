/*
 * Shows a screen of content categories, each one expanded to its entries, and opens a tapped
 * entry's title and content in an HTML page. onCreate binds the layout and title bar, attaches the
 * adapter and the empty/loading view, and registers the observer and click listener before it
 * starts the request. That order lets the reply reach collegeAdapter.setData.
 */
package com.quariza.master.home;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.alnevex.me.activity.MeActivity;
import com.alnevex.me.activity.MeHtmlActivity;
import com.alnevex.me.interfac.OnListChildClickListener;
import com.alnevex.me.layout.RecyclerEmptyLoadingLayout;
import com.alnevex.me.layout.TitleLayout;
import com.quariza.master.R;
import com.quariza.master.databinding.ActivityCollegeBinding;
import com.quariza.master.interfac.MasterVmObserver;
import com.quariza.master.model.home.College;

import java.util.List;

/**师傅大学
 */
public class CollegeActivity extends MeActivity {

    private ActivityCollegeBinding dataBinding;
    private CollegeAdapter collegeAdapter;
    private RecyclerEmptyLoadingLayout recyclerEmptyLoadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_college);
        setStatusTransparent();
        new TitleLayout(dataBinding.layoutTitle)
                .title("师傅大学")
                .back(this)
                .fits();

        collegeAdapter = new CollegeAdapter(this);
        collegeAdapter.setRecycleView(dataBinding.rv);

        // The same layout serves as the adapter's empty view and, through the observer, as the
        // loading indicator.
        recyclerEmptyLoadingLayout = new RecyclerEmptyLoadingLayout(dataBinding.rv, "暂无数据");
        collegeAdapter.setEmptyView(recyclerEmptyLoadingLayout.getRootView());
        initObserver();

        initListener();

        getViewModel(CollegeViewModel.class).request();
    }

    private void initObserver() {
        observer(CollegeViewModel.class,
                requestCollegeObserver.setLoading(recyclerEmptyLoadingLayout));
    }

    /**
     * Initialized during construction, before onCreate, so initObserver can hand it over;
     * onSuccess relies on collegeAdapter, which onCreate sets before the request starts.
     */
    private MasterVmObserver<List<College>> requestCollegeObserver = new MasterVmObserver<List<College>>() {
        @Override
        public void onSuccess(List<College> list, String message, int code, String desc, Object tag) {
            collegeAdapter.setData(list);
        }
    };

    private void initListener() {
        collegeAdapter.setOnListChildClickListener(_clickItem);
    }
    private OnListChildClickListener<College.Detail> _clickItem = new OnListChildClickListener<College.Detail>() {
        @Override
        public void onListChildClick(int position, View view, int clickType, int type, College.Detail data) {
            // Opens the tapped entry's title and content in an HTML page.
            MeHtmlActivity.startActivity(CollegeActivity.this, data.title, data.content);
        }
    };
}
