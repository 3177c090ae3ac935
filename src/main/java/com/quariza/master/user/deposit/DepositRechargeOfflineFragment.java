/*
 * Offline deposit payment form. The commit button runs getEditData, which reads the amount, bank,
 * account, remitter and remark fields and toasts the first one that is missing. A complete form is
 * posted through DepositRechargeOfflineViewModel. The observer registered in onCreateView receives
 * the reply, shows a success toast and returns to the previous page.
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
import com.quariza.master.databinding.FragmentDepositRechargeOfflineBinding;
import com.quariza.master.interfac.MasterVmObserver;
import com.quariza.master.model.user.DepositRechargeOfflineSend;

/**
 * 离线缴费
 */

public class DepositRechargeOfflineFragment extends MeFragment {

    private FragmentDepositRechargeOfflineBinding dataBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_deposit_recharge_offline, container, false);
        TitleLayout title = new TitleLayout(dataBinding.layoutTitle);
        title.title("离线缴款").back(this).fits();
        // The observer is attached before the button is wired, so even the first submit's reply
        // has a handler.
        initObserver();
        initListener();
        return dataBinding.getRoot();
    }

    private void initObserver() {
        observer(DepositRechargeOfflineViewModel.class, requestDepositRechargeOfflineObserver);
    }

    private MasterVmObserver<DepositRechargeOffline> requestDepositRechargeOfflineObserver = new MasterVmObserver<DepositRechargeOffline>() {
        @Override
        public void onSuccess(DepositRechargeOffline model, String msg, int code, String desc, Object tag) {
            ToastGlobal.get().showToast(getContext(), "离线缴款提交成功");
            showPreFragment(null);
        }
    };

    private void initListener() {
        dataBinding.btnCommit.setOnClickListener(_clickCommit);
    }

    private View.OnClickListener _clickCommit = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DepositRechargeOfflineSend send = getEditData();
            // A null send means validation has already toasted the problem, so nothing is posted.
            if (send != null) {
                DepositRechargeOfflineViewModel viewModel = getViewModel(DepositRechargeOfflineViewModel.class);
                viewModel.request(send);
            }
        }
    };

    /**
     * Checks stop at the first failure, and remark is the only field that may be empty. Example:
     * amount "500", bank filled and account empty gives the account toast, and remitter is not
     * checked. Unlike the online page, the amount is not rounded to two decimals.
     */
    private DepositRechargeOfflineSend getEditData() {
        // Non-numeric input is treated the same as an empty amount, since parseFloat returns 0
        // for it.
        float money =  UtilDecimal.parseFloat(UtilView.getText(dataBinding.etAmount));
        String bank = UtilView.getText(dataBinding.etBank);
        String bankNo = UtilView.getText(dataBinding.etBankNo);
        String remitter = UtilView.getText(dataBinding.etName);
        String remark = UtilView.getText(dataBinding.etRemark);

        if (money == 0) {
            ToastGlobal.get().showToast(getContext(), "请输入金额");
        } else if (UtilString.isEmpty(bank)) {
            ToastGlobal.get().showToast(getContext(), "请输入打款银行");
        } else if (UtilString.isEmpty(bankNo)) {
            ToastGlobal.get().showToast(getContext(), "请输入打款账户");
        } else if (UtilString.isEmpty(remitter)) {
            ToastGlobal.get().showToast(getContext(), "请输入打款公司(人)");
        } else {
            DepositRechargeOfflineSend send = new DepositRechargeOfflineSend();
            send.money = money;
            send.bank = bank;
            send.bankNo = bankNo;
            send.remitter = remitter;
            send.remark = remark;
            return send;
        }
        return null;
    }
}
