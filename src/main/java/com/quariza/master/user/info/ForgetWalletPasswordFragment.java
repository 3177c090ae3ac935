/*
 * Resets the wallet payment password using an SMS code. The view shows the logged-in phone number;
 * the SMS button asks Sms.qbRequest to send a code, and the commit button turns the inputs into a
 * ForgetWalletPasswordSend and posts it. On success it shows a toast and calls showFragment(0,
 * null).
 */
package com.quariza.master.user.info;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.me.fragment.MeFragment;
import com.alnevex.me.layout.TitleLayout;
import com.alnevex.me.util.ToastGlobal;
import com.alnevex.me.util.UtilString;
import com.alnevex.me.util.UtilView;
import com.quariza.master.R;
import com.quariza.master.databinding.FragmentForgetWalletPasswordBinding;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.interfac.MasterVmObserver;
import com.quariza.master.model.user.ForgetWalletPassword;
import com.quariza.master.model.user.ForgetWalletPasswordSend;
import com.quariza.master.model.user.SmsSend;
import com.quariza.master.user.sms.Sms;

/**
 * 忘记钱包密码
 */

public class ForgetWalletPasswordFragment extends MeFragment {

    private FragmentForgetWalletPasswordBinding dataBinding;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_forget_wallet_password, container, false);
        new TitleLayout(dataBinding.layoutTitle).title("忘记钱包密码").back(this).fits();

        initObserver();
        initListener();

        UtilView.setTvText(dataBinding.tvPhone, UserGlobal.getInstance().getLogin().phone);

        return dataBinding.getRoot();
    }

    private void initObserver() {
        observer(ForgetWalletPasswordViewModel.class, requestForgetWalletPasswordObserver);
    }

    private void initListener() {
        dataBinding.btnSmsCode.setOnClickListener(_clickSmsCode);
        dataBinding.btnCommit.setOnClickListener(_clickCommit);
    }


    private MasterVmObserver<ForgetWalletPassword> requestForgetWalletPasswordObserver = new MasterVmObserver<ForgetWalletPassword>() {
        @Override public void onSuccess(ForgetWalletPassword data, String msg, int code, String desc, Object tag) {
            ToastGlobal.get().showToast(getContext(), "重置钱包密码成功");
            showFragment(0, null);
        }
    };


    private View.OnClickListener _clickSmsCode = new View.OnClickListener() {
        @Override public void onClick(View view) {
            // The button and this fragment's lifecycle are handed over together with the SMS
            // request.
            Sms.qbRequest(new SmsSend(null, 0, 0), dataBinding.btnSmsCode, getLifecycle());
        }
    };

    private View.OnClickListener _clickCommit = new View.OnClickListener() {
        @Override public void onClick(View view) {
            ForgetWalletPasswordSend sendData = getEditData();
            if (sendData != null) {
                // A null result means validation failed and a toast was already shown, so nothing
                // is sent.
                getViewModel(ForgetWalletPasswordViewModel.class).request(sendData);
            }
        }
    };

    /**
     * Returns null after toasting the first failed check: empty new password, repeat not equal to
     * it, or empty code. Example: "abc" and "abd" fail the second check and return null. When all
     * pass, only the new password and the code go into the result; the repeat is not sent.
     */
    private ForgetWalletPasswordSend getEditData() {
        String passwordNew = UtilView.getText(dataBinding.etPasswordNew);
        String passwordAgain = UtilView.getText(dataBinding.etPasswordAgain);
        String smsCode = UtilView.getText(dataBinding.etSmsCode);

        if (UtilString.isEmpty(passwordNew)) {
            ToastGlobal.get().showToast(getContext(), "请输入原密码");
        } else if (!passwordAgain.equals(passwordNew)) {
            ToastGlobal.get().showToast(getContext(), "2次输入的密码不一致");
        } else if (UtilString.isEmpty(smsCode)) {
            ToastGlobal.get().showToast(getContext(), "请输入验证码");
            return null;
        } else {
            return new ForgetWalletPasswordSend(passwordNew, smsCode);
        }
        // Reached by the first two failure branches.
        return null;
    }
}
