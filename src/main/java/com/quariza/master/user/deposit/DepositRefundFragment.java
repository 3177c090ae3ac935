/*
 * Collects a deposit refund application from the form and checks it. It posts the application
 * through DepositRefundViewModel, and on success it shows the server's message and returns to the
 * previous screen. A click on commit builds a DepositRefundSend with getEditData. A null result
 * means a field failed the check, and then no request is sent. The success observer is registered
 * in onCreateView, so it must be in place before any commit can fire.
 */
package com.quariza.master.user.deposit;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.me.fragment.MeFragment;
import com.alnevex.me.layout.TitleLayout;
import com.alnevex.me.util.ToastGlobal;
import com.alnevex.me.util.UtilDecimal;
import com.alnevex.me.util.UtilString;
import com.alnevex.me.util.UtilView;
import com.quariza.master.R;
import com.quariza.master.databinding.FragmentDepositRefundBinding;
import com.quariza.master.interfac.MasterVmObserver;
import com.quariza.master.model.user.DepositRefund;
import com.quariza.master.model.user.DepositRefundSend;

public class DepositRefundFragment extends MeFragment {

    private FragmentDepositRefundBinding dataBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_deposit_refund, container, false);
        new TitleLayout(dataBinding.layoutTitle).title("退还保证金").back(this).fits();

        initObserver();
        initListener();
        return dataBinding.getRoot();
    }

    private void initObserver() {
        // Receives the result of the request started by the commit click on the same view model
        // class.
        observer(DepositRefundViewModel.class, requestDepositRefundObserver);
    }

    private void initListener(){
        dataBinding.btnCommit.setOnClickListener(_clickCommit);
    }

    private MasterVmObserver<DepositRefund> requestDepositRefundObserver = new MasterVmObserver<DepositRefund>() {
        @Override
        public void onSuccess(DepositRefund data, String message, int code, String desc, Object tag) {
            // The toast text is the server's message, not a fixed string.
            ToastGlobal.get().showToast(getContext(), message);
            // Goes back to the previous fragment without passing a bundle.
            showPreFragment(null);
        }
    };

    private View.OnClickListener _clickCommit = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DepositRefundSend send = getEditData();
            // A null result means a toast has already named the first missing field.
            if (send != null) {
                getViewModel(DepositRefundViewModel.class).request(send);
            }
        }
    };

    /**
     * Checks required fields in screen order and shows a toast only for the first empty one (an
     * amount that is not a number counts as empty); the remark may be empty.
     */
    private DepositRefundSend getEditData(){
        String money = UtilView.getText(dataBinding.etMoney);
        String bank = UtilView.getText(dataBinding.etBank);
        String bankNo = UtilView.getText(dataBinding.etBankNo);
        String payee = UtilView.getText(dataBinding.etPayee);
        String remark = UtilView.getText(dataBinding.etRemark);

        // Text such as "", "abc", "0" or "0.00" fails here, while "12.5" passes.
        if (UtilDecimal.parseFloat(money) == 0) {
            ToastGlobal.get().showToast(getContext(), "请输入金额");
        } else if (UtilString.isEmpty(bank)) {
            ToastGlobal.get().showToast(getContext(), "请输入收款银行");
        } else if (UtilString.isEmpty(bankNo)) {
            ToastGlobal.get().showToast(getContext(), "请输入收款账户");
        } else if (UtilString.isEmpty(payee)) {
            ToastGlobal.get().showToast(getContext(), "请输入收款公司(人)");
        } else {
            DepositRefundSend send = new DepositRefundSend();
            // The amount was checked above to be a number other than 0.
            send.money = UtilDecimal.parseFloat(money);
            send.bank = bank;
            send.bankNo = bankNo;
            send.payee = payee;
            send.remark = remark;
            // Every request from this form sends returnType 0.
            send.returnType = 0;
            return send;
        }
        // Reached only after one of the toasts above.
        return null;
    }
}
