/*
 * Screen for changing the account phone number. It shows the current number from the stored login
 * and lets the user request an SMS code for a new number. It then submits the new number and the
 * code through UpdatePhoneViewModel. The observer registered in onCreateView shows a success toast
 * and calls showFragment(0, null) once the request succeeds.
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
import com.quariza.master.databinding.FragmentUpdatePhoneBinding;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.interfac.MasterVmObserver;
import com.quariza.master.model.user.SmsSend;
import com.quariza.master.model.user.UpdatePhoneSend;
import com.quariza.master.user.sms.Sms;

/**
 * 修改手机号
 */

public class UpdatePhoneFragment extends MeFragment {
    private FragmentUpdatePhoneBinding dataBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_update_phone, container, false);
        new TitleLayout(dataBinding.layoutTitle).title("修改手机号").back(this).fits();
        // The current number comes from the login held by UserGlobal and is only displayed.
        UtilView.setTvText(dataBinding.tvPhoneOld, UserGlobal.getInstance().getLogin().phone);

        initObserver();
        initListener();

        return dataBinding.getRoot();
    }

    //////////////////////////////////////////////observer///////////////////////////////////////////////////

    private void initObserver() {
        // Successful responses from UpdatePhoneViewModel reach requestUpdatePhoneObserver through
        // this registration.
        observer(UpdatePhoneViewModel.class, requestUpdatePhoneObserver);
    }

    private MasterVmObserver<Object> requestUpdatePhoneObserver = new MasterVmObserver<Object>() {
        @Override
        public void onSuccess(Object object, String message, int code, String desc, Object tag) {
            ToastGlobal.get().showToast(getContext(), "修改手机号成功");
            showFragment(0, null);
        }
    };

    ///////////////////////////////////////////listener///////////////////////////////////////////////////

    private void initListener() {
        dataBinding.btnSmsCode.setOnClickListener(_clickSmsCode);
        dataBinding.btnCommit.setOnClickListener(_clickCommit);
    }

    /**
     * 发送手机验证码
     */
    private View.OnClickListener _clickSmsCode = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The code request uses whatever is in the new-number field at tap time, with no
            // format check here. It passes the button and this fragment's lifecycle to
            // Sms.request.
            Sms.request(
                new SmsSend(UtilView.getText(dataBinding.etPhoneNew), 2, 2),
                dataBinding.btnSmsCode, getLifecycle());
        }
    };

    private View.OnClickListener _clickCommit = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UpdatePhoneSend data = getEditData();
            // null means a check failed and its toast was shown, so nothing is sent.
            if (data != null) {
                getViewModel(UpdatePhoneViewModel.class).request(data);
            }
        }
    };

    /**
     * Validates the new number with isMobileNO first, then requires a non-empty code. The first
     * failing check shows its toast and null is returned; only when both pass is an
     * UpdatePhoneSend built.
     */
    private UpdatePhoneSend getEditData() {
        String phoneNew = UtilView.getText(dataBinding.etPhoneNew);
        String smsCode = UtilView.getText(dataBinding.etSmsCode);

        if (!UtilString.isMobileNO(phoneNew)) {
            ToastGlobal.get().showToast(getContext(), "请输入正确的手机号");
        } else if (UtilString.isEmpty(smsCode)) {
            ToastGlobal.get().showToast(getContext(), "请输入验证码");
        } else {
            return new UpdatePhoneSend(phoneNew, smsCode);
        }
        return null;
    }
}
