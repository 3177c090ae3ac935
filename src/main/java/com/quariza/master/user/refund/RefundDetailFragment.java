/*
 * Shows one refund in detail and lets the user approve or reject it. When shown, it takes the
 * refund picked in the list from RefundViewModel, keeps its id, and asks RefundDetailViewModel for
 * the full record, which the detail observer writes into the layout. Both buttons send that id to
 * RefundAgreeViewModel. Its single observer handles either outcome: it toasts the server message
 * and finishes the activity.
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
import com.alnevex.me.mvvm.MeVmObserver;
import com.alnevex.me.util.ToastGlobal;
import com.alnevex.me.util.UtilView;
import com.quariza.master.R;
import com.quariza.master.databinding.FragmentRefundDetailBinding;
import com.quariza.master.interfac.MasterVmObserver;
import com.quariza.master.model.user.Refund;
import com.quariza.master.model.user.RefundDetail;
import com.quariza.master.model.user.RefundDetailSend;

public class RefundDetailFragment extends MeFragment {
    private FragmentRefundDetailBinding dataBinding;
    /**
     * Zero means no refund has been picked yet, and both buttons ignore clicks until onShow sets a
     * positive id.
     */
    private int refundId = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_refund_detail, container, false);

        new TitleLayout(dataBinding.layoutTitle).title("退款详情")
                .back(this)
                .fits();

        initObserver();
        initListener();
        return dataBinding.getRoot();
    }

    @Override
    protected void onShow(Bundle arguments, boolean isFirst) {
        // Reads the row that RefundFragment stored with setItemPosition before opening this page,
        // so the list must still hold that item.
        Refund refund = getPageItemModel(RefundViewModel.class);
        // The id comes from the list row, not from the loaded detail, so the buttons already work
        // before the detail request returns.
        this.refundId = refund.refundId;

        RefundDetailSend send = new RefundDetailSend(refund.refundId);
        getViewModel(RefundDetailViewModel.class).request(send);
    }

    private void initObserver() {
        // Ties the detail request's loading state to layoutLoading.
        observer(RefundDetailViewModel.class, requestRefundDetailObserver.setLoading(new LoadingRepeatLayout(dataBinding.layoutLoading)));
        observer(RefundAgreeViewModel.class, requestRefundAgreeObserver);
    }

    private void initListener() {
        dataBinding.buTy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refundId > 0) {
                    Refund send = new Refund();
                    send.refundId = refundId;
                    // The reason is sent empty for both agree and reject, and only refundId and
                    // reason are set on the outgoing Refund.
                    send.reason = "";
                    getViewModel(RefundAgreeViewModel.class).request(send);
                }
            }
        });
        dataBinding.buQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refundId > 0) {
                    Refund refund = new Refund();
                    refund.refundId = refundId;
                    refund.reason = "";
                    getViewModel(RefundAgreeViewModel.class).rejectRefund(refund);
                }
            }
        });
    }

    private MasterVmObserver<RefundDetail> requestRefundDetailObserver = new MasterVmObserver<RefundDetail>() {
        @Override
        public void onSuccess(RefundDetail data, String msg, int code, String desc, Object tag) {
            if (data == null) {
                return;
            }

            // Status 1 or 3 hides llTuikang and any other status shows it. Setting the view in
            // both branches keeps it right if the observer fires again with a different status.
            if (data.refundStatus == 1 || data.refundStatus == 3) {
                dataBinding.llTuikang.setVisibility(View.GONE);
            } else {
                dataBinding.llTuikang.setVisibility(View.VISIBLE);
            }
            UtilView.setTvText(dataBinding.tvOrderNo, data.refundCode);
            UtilView.setTvText(dataBinding.tvUserName, data.userName);
            UtilView.setTvText(dataBinding.tvAmount, data.orderMoney);
            UtilView.setTvText(dataBinding.tvRefundShould, "¥" + data.refundMoney);
            UtilView.setTvText(dataBinding.tvStatusDesc, data.getStatusDesc());
            UtilView.setTvText(dataBinding.tvRefundType, data.getRefundTypeString());
            UtilView.setTvText(dataBinding.tvCause, data.reasonType);

            UtilView.setTvText(dataBinding.tvTimeApply, data.refundTime);
            UtilView.setTvText(dataBinding.tvTimeHandle, data.refundTime);
            UtilView.setTvText(dataBinding.tvRemarkHandle, data.remark);
        }
    };
    private MeVmObserver<Object> requestRefundAgreeObserver = new MasterVmObserver<Object>() {
        @Override
        public void onSuccess(Object data, String msg, int code, String desc, Object tag) {
            // After the toast with the server's message, this ends the whole host activity, not
            // just this fragment.
            ToastGlobal.get().showToast(getContext(), msg);
            getActivity().finish();
        }
    };
}
