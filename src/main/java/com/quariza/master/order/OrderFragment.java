/*
 * Shows the order-tracking list in one of two modes, picked from the logged-in user's role:
 * employees get a task list backed by PageListAdapter and PageListViewModel, and other users get
 * an order list backed by OrderAdapter and OrderViewModel. Pull-down, pull-up and tab changes all
 * lead to a request whose status is the selected tab's position. The list view model's live data
 * then feeds the matching observer, which refreshes or appends rows through UnitRecyclerPull. Row
 * clicks open detail or confirm screens, or run appointment and refund actions whose success
 * reloads the first page. A login change to the other role rebuilds the whole view.
 */
package com.quariza.master.order;

import android.app.AlertDialog;
import android.arch.lifecycle.Observer;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.alnevex.me.util.UtilCalendar;
import com.alnevex.me.util.UtilDate;
import com.alnevex.me.util.UtilDialog;
import com.alnevex.me.util.UtilView;
import com.alnevex.me.view.wheel.UnitDatePicker;
import com.quariza.master.R;
import com.quariza.master.databinding.DialogAppointmentBinding;
import com.quariza.master.databinding.FragmentOrderBinding;
import com.quariza.master.global.EditDialogLayout;
import com.quariza.master.global.OrderUtil;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.interfac.MasterVmObserver;
import com.quariza.master.model.order.Order;
import com.quariza.master.model.order.OrderAppointment;
import com.quariza.master.model.order.OrderAppointmentSend;
import com.quariza.master.model.order.OrderSend;
import com.quariza.master.model.order.PageList;
import com.quariza.master.model.user.Login;
import com.quariza.master.model.user.Refund;
import com.quariza.master.model.user.RefundRefuseSend;
import com.quariza.master.user.refund.RefundAgreeViewModel;
import com.quariza.master.user.refund.RefundRefuseViewModel;

import java.util.Calendar;

/**
 * 订单追踪fragment
 */

public class OrderFragment extends MeFragment {

    private FragmentOrderBinding dataBinding;
    /**
     * Empty/loading view shared by both modes; it is passed to the list observers' setLoading, so
     * it must exist before initObserver runs.
     */
    private RecyclerEmptyLoadingLayout recyclerEmptyLoadingLayout;
    private UnitRecyclerPull unitRecyclerPull;

    /**
     * At most one of the two adapters is non-null: onCreateView creates the one for the current
     * role, and observerLogin compares which one is set against the role.
     */
    private OrderAdapter orderAdapter;
    private PageListAdapter pageListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        dataBinding = DataBindingUtil.inflate(inflater,R.layout.fragment_order,container,false);
        new TitleLayout(dataBinding.layoutTitle).title("订单追踪")
                .fits();
        // The role is read once here; every later isEmployees branch assumes it still matches, and
        // observerLogin rebuilds the view when it does not.
        if(UserGlobal.getInstance().isEmployees()){
            pageListAdapter = new PageListAdapter(getContext());
            pageListAdapter.setRecycleView(dataBinding.rv);
            recyclerEmptyLoadingLayout = new RecyclerEmptyLoadingLayout(dataBinding.rv,"暂无订单");
            pageListAdapter.setEmptyView(recyclerEmptyLoadingLayout.getRootView());
            unitRecyclerPull = UnitRecyclerPull.Builder.create(dataBinding.rv)
                    .build(pageListAdapter);
        }else{
            orderAdapter = new OrderAdapter(getContext());
            orderAdapter.setRecycleView(dataBinding.rv);
            recyclerEmptyLoadingLayout = new RecyclerEmptyLoadingLayout(dataBinding.rv,"暂无订单");
            orderAdapter.setEmptyView(recyclerEmptyLoadingLayout.getRootView());
            unitRecyclerPull = UnitRecyclerPull.Builder.create(dataBinding.rv)
                    .build(orderAdapter);
        }
        unitRecyclerPull.addFootPullView(new RecyclerPullFootView());
        // initObserver needs the loading layout and pull helper built above, and initListener
        // needs the adapter chosen above, so both run last.
        initObserver();
        initListener();
        return dataBinding.getRoot();
    }

    /**
     * Registered on the global login live data in initObserver, with this fragment as lifecycle
     * owner.
     */
    private Observer<Login> observerLogin = new Observer<Login>() {
        @Override
        public void onChanged(Login login) {
            // The list was built for the other role (another account logged in): build the view again.
            if ((pageListAdapter != null) != UserGlobal.getInstance().isEmployees()) {
                // Both adapters are cleared so the rebuilt view sets only the one for the new
                // role; a leftover non-null pageListAdapter would make the check above keep firing
                // after a switch to the order list.
                pageListAdapter = null;
                orderAdapter = null;
                // Removed because the rebuilt view's initObserver registers this same observer
                // again.
                UserGlobal.getInstance().getLoginLiveData().removeObserver(this);
                // Detaching and attaching runs onCreateView again, which builds the adapter and
                // listeners for the new role; commitAllowingStateLoss lets the commit go through
                // even after the state has been saved.
                getFragmentManager().beginTransaction().detach(OrderFragment.this).attach(OrderFragment.this).commitAllowingStateLoss();
                return;
            }
            // The role matches the built view, so only the tab titles are set, from the title list
            // for that role.
            if(UserGlobal.getInstance().isEmployees()){
                //员工模式
                UtilView.setTabLayout(dataBinding.tab,OrderUtil.ORDER_EMPLOYEES_desc);
            }else{
                UtilView.setTabLayout(dataBinding.tab,OrderUtil.ORDER_desc);
            }
        }
    };

    /**
     * Employee pages: page 1 replaces both the shown rows and the view model's data, and any later
     * page appends, so a load-more reply with pageNum 3 goes through onLoadMoreComplete and
     * addData; data.pages is passed along on both paths.
     */
    private MeVmObserver<PageList> requestOrderPageList = new MasterVmObserver<PageList>(){
        @Override
        public void onSuccess(PageList data, String msg, int code, String desc,Object tag) {
            super.onSuccess(data, msg, code, desc,tag);
            PageListViewModel model = getActivityViewModel(PageListViewModel.class);
            if(data.pageNum == 1){
                unitRecyclerPull.onRefreshComplete(true,data.list,data.pages);
                model.setData(data.list);
            }else{
                unitRecyclerPull.onLoadMoreComplete(true,data.list,data.pages);
                model.addData(data.list);
            }
        }
    };

    /**
     * Same rule for the order list: page 1 replaces and later pages append. The rows are kept in
     * the activity-scoped OrderViewModel, the same instance on which row clicks store the selected
     * position.
     */
    private MeVmObserver<Order.Page> requestOrderObserver = new MasterVmObserver<Order.Page>() {
        @Override
        public void onSuccess(Order.Page data, String msg, int code, String desc,Object tag) {

            OrderViewModel model = getActivityViewModel(OrderViewModel.class);
            if(data.pageNum == 1){
                unitRecyclerPull.onRefreshComplete(true,data.list,data.pages);
                model.setData(data.list);
            }else{
                unitRecyclerPull.onLoadMoreComplete(true,data.list,data.pages);
                model.addData(data.list);
            }
        }
    };

    /**
     * After a successful appointment, page 1 of the current tab is fetched again so the list
     * reflects the change.
     */
    private MeVmObserver<OrderAppointment> requestOrderAppointmentObserver = new MasterVmObserver<OrderAppointment>() {
        @Override
        public void onSuccess(OrderAppointment data, String msg, int code, String desc,Object tag) {
            ToastGlobal.get().showToast(getContext(),"预约成功");
            requestOrder();
        }
    };

    /**
     * Like the appointment result, an agreed refund reloads page 1 of the current tab.
     */
    private MeVmObserver<Object> requestRefundAgreeObserver = new MasterVmObserver<Object>() {
        @Override
        public void onSuccess(Object data, String msg, int code, String desc,Object tag) {
            ToastGlobal.get().showToast(getContext(),"已同意退款");
            requestOrder();
        }
    };

    /**
     * A refused refund also reloads page 1 of the current tab.
     */
    private MeVmObserver<Object> requestRefundRefuseObserver = new MasterVmObserver<Object>() {
        @Override
        public void onSuccess(Object data, String msg, int code, String desc,Object tag) {
            ToastGlobal.get().showToast(getContext(),"已拒绝退款");
            requestOrder();
        }
    };

    /**
     * The two list view models are observed at activity scope, and setLoading ties them to the
     * loading layout and pull helper; the three action view models are fragment-scoped.
     */
    private void initObserver(){
        UserGlobal.getInstance().getLoginLiveData().observe(this,observerLogin);
        observerActivity(PageListViewModel.class
                    ,requestOrderPageList.setLoading(recyclerEmptyLoadingLayout,unitRecyclerPull));
        observerActivity(OrderViewModel.class
                    ,requestOrderObserver.setLoading(recyclerEmptyLoadingLayout,unitRecyclerPull));
        observer(RefundAgreeViewModel.class,requestRefundAgreeObserver);
        observer(RefundRefuseViewModel.class,requestRefundRefuseObserver);
        observer(OrderAppointmentViewModel.class,requestOrderAppointmentObserver);
    }

    /**
     * Pull-down always asks for page 1 with the current tab's status.
     */
    private UnitRecyclerPull.OnPullDownListener _pullDown = new UnitRecyclerPull.OnPullDownListener(){
        @Override
        public void onRefresh() {
            requestOrder();
        }
    };

    /**
     * Pull-up passes the page number supplied by UnitRecyclerPull straight to requestOrder.
     */
    private UnitRecyclerPull.OnPullUpListener _pullUp = new UnitRecyclerPull.OnPullUpListener(){
        @Override
        public void onLoadMore(int pageNum) {
            requestOrder(pageNum);
        }
    };

    /**
     * Employee rows: only type 1, the action text that PageListAdapter registers with setClick,
     * opens OrderConfirmFragment, passing the task and order ids in a bundle; other types are
     * ignored.
     */
    private OnListClickListener<PageList> pageList_clickItem = new OnListClickListener<PageList>() {
        @Override
        public void onListClick(int type, PageList data, View view, int position) {
            if(type == 1){
                Bundle bundle = new Bundle();
                bundle.putInt("taskId",data.taskId);
                bundle.putString("orderId",data.orderId);
                showFragment(OrderConfirmFragment.class,bundle);
            }
        }
    };

    /**
     * Order rows: each type is one action. Detail and confirm store the clicked position in
     * OrderViewModel and open their screen with no bundle, so that screen has to find the row
     * through the view model.
     */
    private OnListClickListener<Order> _clickItem = new OnListClickListener<Order>() {
        @Override
        public void onListClick(int type, final Order order, View view, int position) {
            if(type == -1){
                //点击内容查看详情
                OrderViewModel model = getActivityViewModel(OrderViewModel.class);
                model.setItemPosition(position);
                showFragment(OrderDetailFragment.class,null);
            }else if(type == OrderAdapter.CLICK_confirm){
                //提交订单
                OrderViewModel model = getActivityViewModel(OrderViewModel.class);
                model.setItemPosition(position);
                showFragment(OrderConfirmFragment.class,null);
            }else if(type == OrderAdapter.CLICK_refund_agree){
                //同意退款
                UtilDialog.showConfirmDialog(getContext(), "确定要同意退款吗？", new OnClickPosition() {
                    @Override
                    public void onClick(int which) {
                        // Only choice 0 of the confirm dialog sends the request, with the order id
                        // as the refund id and an empty reason.
                        if(which == 0){
                            Refund refund = new Refund();
                            refund.refundId = order.orderId;
                            refund.reason = "";
                            getViewModel(RefundAgreeViewModel.class).request(refund);
                        }
                    }
                });
            }else if(type == OrderAdapter.CLICK_refund_refuse){
                //拒绝退款
                new EditDialogLayout(getContext()).title("请输入拒绝原因").show()
                        .setClickResult(new OnResultListener<String>() {
                            @Override
                            public void onResult(String content) {
                                // The text entered in the edit dialog becomes the refusal reason,
                                // sent with the order id; the reply arrives in
                                // requestRefundRefuseObserver.
                                getViewModel(RefundRefuseViewModel.class)
                                        .request(new RefundRefuseSend(order.orderId,content));
                            }
                        });
            }else if(type == OrderAdapter.CLICK_appointment){
                //预约
                final DialogAppointmentBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext())
                        ,R.layout.dialog_appointment,null,false);
                final AlertDialog dialog = UtilDialog.showDialog(dialogBinding.getRoot(),0.8f,0,true);
                // One listener serves both time buttons: it edits whichever button was clicked and
                // uses the button's identity only to pick the picker title.
                View.OnClickListener clickTime = new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        final TextView tv = (TextView) v;
                        UnitDatePicker datePicker = new UnitDatePicker(getContext());
                        // Selectable years are limited to the current year and the next.
                        datePicker.year(UtilCalendar.getCurrentYear(),UtilCalendar.getCurrentYear()+1,false);
                        String time = UtilView.getText(tv);
                        // The picker starts from the button's current text, read in the same
                        // pattern that is used to write it back.
                        datePicker.set(time,"yyyy-MM-dd HH:mm");
                        datePicker.setOnDatePickerListener(new UnitDatePicker.OnDatePickerListener() {
                            @Override
                            public void onDatePicker(int year, int month, int day, int hour, int minute) {
                                Calendar calendar = Calendar.getInstance();
                                // The picker month is one-based and Calendar's month is
                                // zero-based, so a picked month 3 is set as index 2, which is
                                // March.
                                calendar.set(year,month-1,day,hour,minute);
                                // The formatted time is written back onto the clicked button, so
                                // the button text is the only place the chosen time is kept.
                                String time = UtilDate.dateToString(calendar.getTime(),"yyyy-MM-dd HH:mm");
                                UtilView.setTvText(tv,time);
                            }
                        });
                        if(v.equals(dialogBinding.btnTimeStart))
                            datePicker.show("请选择服务开始时间");
                        else
                            datePicker.show("请选择服务结束时间");
                    }
                };
                dialogBinding.btnTimeStart.setOnClickListener(clickTime);
                dialogBinding.btnTimeEnd.setOnClickListener(clickTime);

                dialogBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialogBinding.btnCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String time_start = UtilView.getText(dialogBinding.btnTimeStart);
                        String time_end= UtilView.getText(dialogBinding.btnTimeEnd);
                        // Checks run in order and stop at the first failure, leaving the dialog
                        // open: both times set, end after start, start after now, end after now. A
                        // button whose text still equals its prompt string counts as unset.
                        if(time_start.equals("请选择服务开始时间")){
                            ToastGlobal.get().showToast(getContext(),"请先选择服务开始时间");
                        }else if(time_end.equals("请选择服务结束时间")){
                            ToastGlobal.get().showToast(getContext(),"请先选择服务结束时间");
                        }else if (UtilCalendar.compare(time_end,time_start,"yyyy-MM-dd HH:mm") <= 0){
                            ToastGlobal.get().showToast(getContext(),"结束时间必须大于开始时间");
                        }else if(UtilCalendar.compare(time_start
                                ,UtilDate.getCurrentTime("yyyy-MM-dd HH:mm")
                                ,"yyyy-MM-dd HH:mm") <= 0){
                            ToastGlobal.get().showToast(getContext(),"开始时间必须大于当前时间");
                        }else if(UtilCalendar.compare(time_end
                                ,UtilDate.getCurrentTime("yyyy-MM-dd HH:mm")
                                ,"yyyy-MM-dd HH:mm") <= 0){
                            ToastGlobal.get().showToast(getContext(),"结束时间必须大于当前时间");
                        }else{

                            // Only a fully valid form reaches this point; the dialog closes after
                            // the request is sent, and the reply is handled by
                            // requestOrderAppointmentObserver.
                            OrderAppointmentSend send = new OrderAppointmentSend();
                            send.appointmentBeginTime = time_start;
                            send.appointmentEndTime = time_end;
                            send.appointmentRemark = UtilView.getText(dialogBinding.etRemark);
                            send.orderId = order.orderId;
                            getViewModel(OrderAppointmentViewModel.class).request(send);
                            dialog.dismiss();
                        }
                    }
                });
            }
        }
    };

    /**
     * Each tab change sends a request whose status is the tab's position, so the second tab asks
     * for status 1; the role decides which list view model receives it.
     */
    private TabLayout.OnTabSelectedListener _selectTab = new SimpleTabListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if(UserGlobal.getInstance().isEmployees()){
                PageListViewModel model = getActivityViewModel(PageListViewModel.class);
                model.request(new OrderSend().setStatus(tab.getPosition()));
            }else{
                OrderViewModel model = getActivityViewModel(OrderViewModel.class);
                model.request(new OrderSend().setStatus(tab.getPosition()));
            }
        }
    };

    /**
     * Pull listeners are set in both modes, but the click listener goes only on the adapter that
     * onCreateView created, because the other one is null.
     */
    private void initListener(){
        unitRecyclerPull.setOnPullDownListener(_pullDown);
        unitRecyclerPull.setOnPullUpListener(_pullUp);
        if(UserGlobal.getInstance().isEmployees()){
            pageListAdapter.setOnListClickListener(pageList_clickItem);
        }else{
            orderAdapter.setOnListClickListener(_clickItem);
        }
        dataBinding.tab.addOnTabSelectedListener(_selectTab);
    }

    /**
     * Reloads from the first page; used by pull-down and after each successful action.
     */
    private void requestOrder(){
        requestOrder(1);
    }

    /**
     * Builds the request from the page number and the selected tab, then sends it to the current
     * role's view model. That view model's observer picks refresh or append from the pageNum it
     * gets back.
     */
    private void requestOrder(int pageNum){
        OrderSend send = new OrderSend(pageNum);
        send.setStatus(dataBinding.tab.getSelectedTabPosition());
        if(UserGlobal.getInstance().isEmployees()){
            getActivityViewModel(PageListViewModel.class).request(send);
        }else{
            getActivityViewModel(OrderViewModel.class).request(send);
        }
    }

    @Override
    protected void onShow(Bundle bundle, boolean statusChange) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
