/*
 * Shows the details of one terms refund, read-only. When shown, it takes the selected TermsRefund
 * from TermsRefundViewModel and requests its detail by order id through
 * TermsRefundDetailViewModel. The observer writes the returned record into the layout, while
 * layoutLoading tracks the request.
 */
package com.quariza.master.user.refund;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.me.fragment.MeFragment;
import com.alnevex.me.layout.LoadingRepeatLayout;
import com.alnevex.me.layout.TitleLayout;
import com.alnevex.me.util.UtilView;
import com.quariza.master.R;
import com.quariza.master.databinding.FragmentTermsRefundDetailBinding;
import com.quariza.master.interfac.MasterVmObserver;
import com.quariza.master.model.user.TermsRefund;
import com.quariza.master.model.user.TermsRefundDetail;
import com.quariza.master.model.user.TermsRefundDetailSend;

public class TermsRefundDetailFragment extends MeFragment {
    private FragmentTermsRefundDetailBinding dataBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_terms_refund_detail, container, false);

        new TitleLayout(dataBinding.layoutTitle).title("家政服务退款详情")
                .back(this)
                .fits();


        initObserver();
        initListener();
        return dataBinding.getRoot();
    }

    @Override
    protected void onShow(Bundle arguments, boolean isFirst) {
        // The detail request is keyed by the row's orderId rather than a refund id, and it is sent
        // each time onShow runs.
        TermsRefund refund = getPageItemModel(TermsRefundViewModel.class);
        TermsRefundDetailSend send = new TermsRefundDetailSend(refund.orderId);
        getViewModel(TermsRefundDetailViewModel.class).request(send);
    }

    private void initObserver() {
        observer(TermsRefundDetailViewModel.class, requestTermsRefundDetailObserver.setLoading(new LoadingRepeatLayout(dataBinding.layoutLoading)));
    }

    private void initListener() {
    }


    private MasterVmObserver<TermsRefundDetail> requestTermsRefundDetailObserver = new MasterVmObserver<TermsRefundDetail>() {
        @Override
        public void onSuccess(TermsRefundDetail data, String msg, int code, String desc, Object tag) {
            // A null payload leaves every field as it was.
            if (data == null) {
                return;
            }

            UtilView.setTvText(dataBinding.tvOrderNo, data.refundCode);
            // Amount, user name and status text come from the nested order and are skipped when it
            // is null, while the remaining fields are filled regardless.
            if (data.order != null) {
                UtilView.setTvText(dataBinding.tvAmount, data.order.actualMoney);
                UtilView.setTvText(dataBinding.tvUserName, data.order.userName);
                UtilView.setTvText(dataBinding.tvStatusDesc, data.order.orderRemark);
            }

            // refundCode fills both tvOrderNo and tvRefundNo.
            UtilView.setTvText(dataBinding.tvRefundNo, data.refundCode);
            // Both amounts get the ¥ prefix by string concatenation, so a null amount would show
            // as "¥null".
            UtilView.setTvText(dataBinding.tvRefundShould, "¥" + data.shouldRefundAmount);
            UtilView.setTvText(dataBinding.tvRefundActual, "¥" + data.actualRefundAmount);
            UtilView.setTvText(dataBinding.tvCause, data.reasonType);

            UtilView.setTvText(dataBinding.tvTimeApply, data.applyTime);
            UtilView.setTvText(dataBinding.tvTimeHandle, data.actualRefundTime);
            UtilView.setTvText(dataBinding.tvRemarkHandle, data.remark);
        }
    };
}
