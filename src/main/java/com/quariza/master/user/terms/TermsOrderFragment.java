/*
 * Lists orders in pages under a tab bar and handles refund decisions. The list lives in the
 * activity-scoped TermsOrderViewModel. Tab switches, pull-downs, pull-ups and post-refund reloads
 * all go through its one request and one observer, which replaces the data on page 1 and appends
 * on later pages. Tapping a row stores its position in that shared view model before showing
 * TermsOrderDetailFragment, which reads its item from there. Agree and refuse use fragment-scoped
 * view models and reload the current tab on success.
 */
package com.quariza.master.user.terms;

import android.databinding.DataBindingUtil;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.me.fragment.MeFragment;
import com.alnevex.me.interfac.OnClickPosition;
import com.alnevex.me.interfac.OnListClickListener;
import com.alnevex.me.interfac.OnResultListener;
import com.alnevex.me.interfac.SimpleTabListener;
import com.alnevex.me.layout.RecyclerEmptyLoadingLayout;
import com.alnevex.me.layout.TitleLayout;
import com.alnevex.me.mvvm.MeVmObserver;
import com.alnevex.me.recycler.RecyclerPullFootView;
import com.alnevex.me.recycler.UnitRecyclerPull;
import com.alnevex.me.util.ToastGlobal;
import com.alnevex.me.util.UtilDialog;
import com.alnevex.me.util.UtilView;
import com.quariza.master.R;
import com.quariza.master.databinding.FragmentTermsOrderBinding;
import com.quariza.master.global.EditDialogLayout;
import com.quariza.master.global.OrderUtil;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.interfac.MasterVmObserver;
import com.quariza.master.model.user.TermsOrder;
import com.quariza.master.model.user.TermsOrderSend;
import com.quariza.master.model.user.TermsRefundAgreeSend;
import com.quariza.master.model.user.TermsRefundRefuseSend;

public class TermsOrderFragment extends MeFragment {

    private FragmentTermsOrderBinding dataBinding;
    private UnitRecyclerPull unitRecyclerPull;
    private TermsOrderAdapter termsOrderAdapter;
    private RecyclerEmptyLoadingLayout recyclerEmptyLoadingLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_terms_order, container, false);

        new TitleLayout(dataBinding.layoutTitle).title("家政服务订单").back(this).fits();

        termsOrderAdapter = new TermsOrderAdapter(getContext());
        termsOrderAdapter.setRecycleView(dataBinding.rv);

        // Created before it is given both to the adapter as its empty view and to the list
        // observer in initObserver.
        recyclerEmptyLoadingLayout = new RecyclerEmptyLoadingLayout(dataBinding.rv, "暂无订单");
        termsOrderAdapter.setEmptyView(recyclerEmptyLoadingLayout.getRootView());
        unitRecyclerPull = UnitRecyclerPull.Builder.create(dataBinding.rv).build(termsOrderAdapter);
        unitRecyclerPull.addFootPullView(new RecyclerPullFootView());


        // Only the tab labels differ for employees; every request sends the selected tab position,
        // so it indexes whichever label set is shown.
        if(UserGlobal.getInstance().isEmployees()){
            UtilView.setTabLayout(dataBinding.tab, OrderUtil.TERMS_EMPLOYEES_desc);
        }else {
            UtilView.setTabLayout(dataBinding.tab, OrderUtil.TERMS_desc);
        }

        initObserver();
        initListener();

        // Initial load for the tab selected once labels are set, sent after the observers and
        // listeners are registered.
        getActivityViewModel(TermsOrderViewModel.class).request(new TermsOrderSend(dataBinding.tab.getSelectedTabPosition()));

        return dataBinding.getRoot();
    }

    private void initObserver(){
        // observerActivity binds to the activity-level view model, the same instance the detail
        // page reads; the empty/loading layout and pull unit are passed to setLoading.
        observerActivity(TermsOrderViewModel.class, requestTermsOrderObserver.setLoading(recyclerEmptyLoadingLayout, unitRecyclerPull));
        observer(TermsRefundAgreeViewModel.class, requestTermsRefundAgreeObserver);
        observer(TermsRefundRefuseViewModel.class, requestTermsRefundRefuseObserver);
    }

    private void initListener(){
        unitRecyclerPull.setOnPullDownListener(_pullDown);
        unitRecyclerPull.setOnPullUpListener(_pullUp);
        dataBinding.tab.addOnTabSelectedListener(_clickTab);
        termsOrderAdapter.setOnListClickListener(_clickItem);
    }

    private MeVmObserver<TermsOrder.Page> requestTermsOrderObserver = new MasterVmObserver<TermsOrder.Page>() {
        @Override
        public void onSuccess(TermsOrder.Page model, String msg, int code, String desc, Object tag) {
            TermsOrderViewModel vm = getActivityViewModel(TermsOrderViewModel.class);
            // Page 1 replaces both the pull state and the stored list, as after a tab switch or
            // refresh; any other pageNum, such as 2 from a pull-up, appends. model.pages is passed
            // with the list each time.
            if(model.pageNum == 1){
                unitRecyclerPull.onRefreshComplete(true, model.list, model.pages);
                vm.setData(model.list);
            }else{
                unitRecyclerPull.onLoadMoreComplete(true, model.list, model.pages);
                vm.addData(model.list);
            }
        }
    };

    private MeVmObserver<Object> requestTermsRefundAgreeObserver = new MasterVmObserver<Object>() {
        @Override
        public void onSuccess(Object model, String msg, int code, String desc, Object tag){
            ToastGlobal.get().showToast(getContext(), "已同意退款");
            // Reloads the current tab so the list, including isShowAgreeRefund and
            // isShowRejectRefund, is read again from the server.
            requestOrder();
        }
    };

    private MeVmObserver<Object> requestTermsRefundRefuseObserver = new MasterVmObserver<Object>() {
        @Override
        public void onSuccess(Object model, String msg, int code, String desc, Object tag){
            ToastGlobal.get().showToast(getContext(), "已拒绝退款");
            requestOrder();
        }
    };

    private TabLayout.OnTabSelectedListener _clickTab = new SimpleTabListener(){
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // A tab change sends the new position without a page, and its response reaches the
            // same list observer.
            getActivityViewModel(TermsOrderViewModel.class).request(new TermsOrderSend(tab.getPosition()));
        }
    };

    private OnListClickListener<TermsOrder> _clickItem = new OnListClickListener<TermsOrder>(){
        @Override
        public void onListClick(int type, final TermsOrder item, View view, int position) {
            // -1: the whole item was clicked
            if(type == -1){
                // Set before showFragment, since the detail page looks up its item from this view
                // model when shown.
                getActivityViewModel(TermsOrderViewModel.class).setItemPosition(position);
                showFragment(TermsOrderDetailFragment.class, null);
            }else if(type == TermsOrderAdapter.CLICK_refund_agree){
                UtilDialog.showConfirmDialog(getContext(), "是否同意退款？", new OnClickPosition() {
                    @Override
                    public void onClick(int which) {
                        // Only which == 0 sends the agree request; any other choice does nothing.
                        if(which == 0){
                            getViewModel(TermsRefundAgreeViewModel.class).request(new TermsRefundAgreeSend(item.orderId));
                        }
                    }
                });
            }else if(type == TermsOrderAdapter.CLICK_refund_refuse){
                new EditDialogLayout(getContext()).title("请输入拒绝原因").show().setClickResult(new OnResultListener<String>() {
                    @Override
                    public void onResult(String reason) {
                        // The entered reason is sent with the order id to the refuse request.
                        getViewModel(TermsRefundRefuseViewModel.class).request(new TermsRefundRefuseSend(item.orderId, reason));
                    }
                });
            }
        }
    };

    private UnitRecyclerPull.OnPullDownListener _pullDown = new UnitRecyclerPull.OnPullDownListener() {
        @Override
        public void onRefresh() {
            getActivityViewModel(TermsOrderViewModel.class).request(new TermsOrderSend(dataBinding.tab.getSelectedTabPosition()));
        }
    };

    private UnitRecyclerPull.OnPullUpListener _pullUp = new UnitRecyclerPull.OnPullUpListener() {
        @Override
        public void onLoadMore(int page) {
            // The pull unit supplies the page number, and the tab position is read again at that
            // moment.
            getActivityViewModel(TermsOrderViewModel.class).request(new TermsOrderSend(dataBinding.tab.getSelectedTabPosition(), page));
        }
    };

    private void requestOrder(){
        // Same request as a pull-down refresh, used after a refund decision succeeds.
        getActivityViewModel(TermsOrderViewModel.class).request(new TermsOrderSend(dataBinding.tab.getSelectedTabPosition()));
    }

}
