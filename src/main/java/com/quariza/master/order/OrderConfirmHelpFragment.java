/*
 * Asks the server to send a service confirmation code by SMS for an order. Employees use the order
 * id from the "orderId" argument; other users use the page item held by OrderViewModel.
 * ServiceCodeViewModel sends the request, and its observer shows a toast on success. The order id
 * is read again each time the fragment is unhidden.
 */
package com.quariza.master.order;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.me.fragment.MeFragment;
import com.alnevex.me.layout.LoadingBtn;
import com.alnevex.me.layout.TitleLayout;
import com.alnevex.me.mvvm.MeVmObserver;
import com.alnevex.me.util.ToastGlobal;
import com.quariza.master.R;
import com.quariza.master.databinding.FragmentOrderConfirmHelpBinding;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.interfac.MasterVmObserver;
import com.quariza.master.model.order.Order;
import com.quariza.master.model.order.ServiceCode;
import com.quariza.master.model.order.ServiceCodeSend;

public class OrderConfirmHelpFragment extends MeFragment{
    private FragmentOrderConfirmHelpBinding dataBinding;
    private String orderId=null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean isSave) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_confirm_help, container, false);
        new TitleLayout(dataBinding.layoutTitle).title("\u670d\u52a1\u786e\u8ba4\u7801").back(this).fits();
        Bundle b=getArguments();
        // orderId may be null when the caller had none. In that case a tap by an employee does
        // nothing.
        orderId=b.getString("orderId");
        initObserver();
        initListener();
        return dataBinding.getRoot();
    }

    private void initObserver() {
        // The SMS button is wrapped in a LoadingBtn and handed to the observer's loading hook, so
        // the request state shows on that button.
        observer(ServiceCodeViewModel.class, requestServiceCodeObserver.setLoading(new LoadingBtn(dataBinding.btnSmsCode)));
    }

    private void initListener() {
        dataBinding.btnSmsCode.setOnClickListener(_clickSmsCode);
    }

    // 获取短信
    private MeVmObserver<ServiceCode> requestServiceCodeObserver = new MasterVmObserver<ServiceCode>() {
        @Override
        public void onSuccess(ServiceCode entity, String message, int code, String desc, Object tag) {
            ToastGlobal.get().showToast(getContext(), "\u9a8c\u8bc1\u7801\u53d1\u9001\u6210\u529f");
        }
    };

    // 点击获取短信事件
    private View.OnClickListener _clickSmsCode = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Nothing is sent unless the user is logged in. Employees also need a non-null
            // orderId, and other users need a current order; otherwise the tap does nothing and
            // shows no message.
            if (UserGlobal.getInstance().isLogin()) {
                if (UserGlobal.getInstance().isEmployees()) {
                    if(orderId!=null){
                        getViewModel(ServiceCodeViewModel.class).request(new ServiceCodeSend(orderId));
                    }
                } else {
                    Order order = getPageItemModel(OrderViewModel.class);
                    if (order != null) {
                        // The order id is turned into a string by concatenating it with an empty
                        // string.
                        getViewModel(ServiceCodeViewModel.class).request(new ServiceCodeSend(order.orderId + ""));
                    }
                }
            }
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reads the id again on unhide, since the view is not rebuilt when the fragment is shown
        // again.
        if(!hidden){
            Bundle b=getArguments();
            orderId=b.getString("orderId");
        }
    }


}
