/*
 * Collects the phone, password and role, builds a LoginSend and sends it through LoginViewModel;
 * on success the observer stores the login in UserGlobal and finishes. onShow fills the fields
 * from a bundle when another screen comes back here, as ForgetPasswordFragment does on success.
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
import com.quariza.master.databinding.FragmentLoginBinding;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.interfac.MasterVmObserver;
import com.quariza.master.model.user.Login;
import com.quariza.master.model.user.LoginSend;

/**
 * - 登录界面：账号、密码和身份（师傅/员工），成功后保存登录信息并关闭登录流程。
 * 注册或找回密码后带着账号和密码回到这里时预先填好
 */
public class LoginFragment extends MeFragment {

    private FragmentLoginBinding dataBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false);
        new TitleLayout(dataBinding.layoutTitle).title("登录").back(this).fits();

        // The commit button shows its loading text while the login request runs.
        observer(LoginViewModel.class, requestLoginObserver.setLoading(new LoadingBtn(dataBinding.btnCommit, "登录中", this)));
        dataBinding.btnCommit.setOnClickListener(_clickCommit);
        dataBinding.btnRegister.setOnClickListener(_clickRegister);
        dataBinding.btnForgetPassword.setOnClickListener(_clickForgetPassword);
        return dataBinding.getRoot();
    }

    @Override
    protected void onShow(Bundle bundle, boolean first) {
        // Fields are prefilled only when the bundle holds the user name key; a show with no bundle
        // leaves the typed text as it is.
        if (bundle != null && bundle.containsKey(RegisterFragment.EXTRA_user_name)) {
            UtilView.setTvText(dataBinding.etPhone, bundle.getString(RegisterFragment.EXTRA_user_name));
            UtilView.setTvText(dataBinding.etPassword, bundle.getString(RegisterFragment.EXTRA_password));
        }
    }

    private MasterVmObserver<Login> requestLoginObserver = new MasterVmObserver<Login>() {
        @Override
        public void onSuccess(Login login, String msg, int code, String desc, Object tag) {
            // The login is stored before finish is called.
            UserGlobal.getInstance().setLogin(getContext(), login);
            ToastGlobal.get().showToast(getContext(), "登录成功");
            finish();
        }
    };

    private View.OnClickListener _clickCommit = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String phone = UtilView.getText(dataBinding.etPhone);
            String password = UtilView.getText(dataBinding.etPassword);
            // Only emptiness is checked here, not the phone format, unlike the password reset
            // screen.
            if (UtilString.isEmpty(phone)) {
                ToastGlobal.get().showToast(getContext(), "请输入手机号");
            } else if (UtilString.isEmpty(password)) {
                ToastGlobal.get().showToast(getContext(), "请输入密码");
            } else {
                LoginSend send = new LoginSend();
                send.loginName = phone;
                send.password = password;
                send.deviceId = UserGlobal.getInstance().deviceId;
                // 0 师傅（服务商），1 员工
                send.selectPositions = dataBinding.rbEmployee.isChecked() ? 1 : 0;
                // Same userType value as the password reset request.
                send.userType = 2;
                getViewModel(LoginViewModel.class).request(send);
            }
        }
    };

    /**
     * 注册先看注册协议，同意后才到注册页
     */
    private View.OnClickListener _clickRegister = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showFragment(RegisterAgreementFragment.class, null);
        }
    };

    private View.OnClickListener _clickForgetPassword = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showFragment(ForgetPasswordFragment.class, null);
        }
    };
}
