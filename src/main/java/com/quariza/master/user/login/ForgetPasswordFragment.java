/*
 * Resets a forgotten password. The SMS button checks the phone and asks for a code, and the commit
 * button checks every field, builds a ForgetPasswordSend and sends it through
 * ForgetPasswordViewModel. The observer on that view model then shows LoginFragment with the
 * credentials. The commit button shows a loading state while the request runs.
 */
package com.quariza.master.user.login;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.me.fragment.MeFragment;
import com.alnevex.me.layout.LoadingBtn;
import com.alnevex.me.layout.TitleLayout;
import com.alnevex.me.util.ToastGlobal;
import com.alnevex.me.util.UtilString;
import com.alnevex.me.util.UtilView;
import com.quariza.master.R;
import com.quariza.master.databinding.FragmentForgetPasswordBinding;
import com.quariza.master.interfac.MasterVmObserver;
import com.quariza.master.model.user.ForgetPassword;
import com.quariza.master.model.user.ForgetPasswordSend;
import com.quariza.master.model.user.SmsSend;
import com.quariza.master.user.sms.Sms;

/**
 * - 忘记密码：手机号收短信验证码（找回密码类型 4），设新密码；成功后回到登录并填好账号和新密码
 */
public class ForgetPasswordFragment extends MeFragment {

    private FragmentForgetPasswordBinding dataBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_forget_password, container, false);
        new TitleLayout(dataBinding.layoutTitle).title("忘记密码").back(this).fits();

        // LoadingBtn wraps the commit button with the text shown during the request and is
        // attached through the observer.
        observer(ForgetPasswordViewModel.class, requestForgetPasswordObserver.setLoading(new LoadingBtn(dataBinding.btnCommit, "提交中", this)));
        dataBinding.btnSmsCode.setOnClickListener(_clickSmsCode);
        dataBinding.btnCommit.setOnClickListener(_clickCommit);
        return dataBinding.getRoot();
    }

    private MasterVmObserver<ForgetPassword> requestForgetPasswordObserver = new MasterVmObserver<ForgetPassword>() {
        @Override
        public void onSuccess(ForgetPassword data, String msg, int code, String desc, Object tag) {
            // The toast shows the server's message. The phone and the new password are passed
            // under RegisterFragment's keys, which LoginFragment.onShow reads to prefill its
            // fields.
            ToastGlobal.get().showToast(getContext(), msg);
            Bundle bundle = new Bundle();
            bundle.putString(RegisterFragment.EXTRA_user_name, UtilView.getText(dataBinding.etPhone));
            bundle.putString(RegisterFragment.EXTRA_password, UtilView.getText(dataBinding.etPasswordNew));
            showFragment(LoginFragment.class, bundle);
        }
    };

    private View.OnClickListener _clickSmsCode = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String phone = UtilView.getText(dataBinding.etPhone);
            // The phone format is checked before any SMS is requested.
            if (!UtilString.isMobileNO(phone)) {
                ToastGlobal.get().showToast(getContext(), "请输入正确的手机号");
                return;
            }
            // Sms.request receives the code button and the lifecycle along with the phone.
            Sms.request(new SmsSend(phone, 4, 2), dataBinding.btnSmsCode, getLifecycle());
        }
    };

    private View.OnClickListener _clickCommit = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ForgetPasswordSend send = getEditData();
            // A null result means a check failed and its toast was already shown, so nothing is
            // sent.
            if (send != null) {
                getViewModel(ForgetPasswordViewModel.class).request(send);
            }
        }
    };

    /**
     * 检查填写的内容，不通过时提示并返回 null
     */
    private ForgetPasswordSend getEditData() {
        String phone = UtilView.getText(dataBinding.etPhone);
        String smsCode = UtilView.getText(dataBinding.etSmsCode);
        String passwordNew = UtilView.getText(dataBinding.etPasswordNew);
        String passwordAgain = UtilView.getText(dataBinding.etPasswordAgain);
        // Checks run in order and only the first failure is reported; an empty confirmation with a
        // non-empty new password fails the equality check.
        if (!UtilString.isMobileNO(phone)) {
            ToastGlobal.get().showToast(getContext(), "请输入正确的手机号");
        } else if (UtilString.isEmpty(smsCode)) {
            ToastGlobal.get().showToast(getContext(), "请输入验证码");
        } else if (UtilString.isEmpty(passwordNew)) {
            ToastGlobal.get().showToast(getContext(), "请输入新密码");
        } else if (!passwordNew.equals(passwordAgain)) {
            ToastGlobal.get().showToast(getContext(), "2次输入的密码不一致");
        } else {
            ForgetPasswordSend send = new ForgetPasswordSend();
            send.loginName = phone;
            send.smsCode = smsCode;
            send.newPass = passwordNew;
            // Same userType as the login request.
            send.userType = 2;
            return send;
        }
        return null;
    }
}
