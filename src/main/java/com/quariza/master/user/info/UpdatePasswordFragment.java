/*
 * Screen for changing the login password. onCreateView inflates the layout, adds a title bar with
 * back navigation, registers an observer on UpdatePasswordViewModel and wires the commit button. A
 * tap validates the three fields in getEditData and, if they pass, sends the request through the
 * view model. On success the observer shows a toast and calls showFragment(0, null).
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
import com.quariza.master.databinding.FragmentUpdatePasswordBinding;
import com.quariza.master.interfac.MasterVmObserver;
import com.quariza.master.model.user.UpdatePasswordSend;

/**
 * 修改密码
 */

public class UpdatePasswordFragment extends MeFragment {
    private FragmentUpdatePasswordBinding dataBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_update_password, container, false);
        new TitleLayout(dataBinding.layoutTitle).title("修改登录密码").back(this).fits();

        initObserver();
        initListener();

        return dataBinding.getRoot();
    }

    //////////////////////////////////////////////observer///////////////////////////////////////////////////

    private void initObserver() {
        observer(UpdatePasswordViewModel.class, requestUpdatePasswordObserver);
    }

    private MasterVmObserver<Object> requestUpdatePasswordObserver = new MasterVmObserver<Object>() {
        @Override
        public void onSuccess(Object object, String message, int code, String desc, Object tag) {
            ToastGlobal.get().showToast(getContext(), "修改密码成功");
            showFragment(0, null);
        }
    };

    ///////////////////////////////////////////listener///////////////////////////////////////////////////

    private void initListener() {
        dataBinding.btnCommit.setOnClickListener(_clickCommit);
    }

    private View.OnClickListener _clickCommit = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UpdatePasswordSend data = getEditData();
            // null means validation failed and a toast has already been shown, so no request is
            // sent.
            if (data != null) {
                getViewModel(UpdatePasswordViewModel.class).request(data);
            }
        }
    };

    /**
     * Checks run in order and stop at the first failure: empty old password, empty new password,
     * then a mismatch between the new and repeated values. Only if all pass is a send object
     * built; for example, new "b2" with repeat "b2" yields a request, while repeat "b3" shows the
     * mismatch toast and returns null.
     */
    private UpdatePasswordSend getEditData() {
        String passwordOld = UtilView.getText(dataBinding.etPasswordOld);
        String password = UtilView.getText(dataBinding.etPasswordNew);
        String passwordAgain = UtilView.getText(dataBinding.etPasswordAgain);

        if (UtilString.isEmpty(passwordOld)) {
            ToastGlobal.get().showToast(getContext(), "请输入原密码");
        } else if (UtilString.isEmpty(password)) {
            ToastGlobal.get().showToast(getContext(), "请输入新密码");
        } else if (passwordAgain.equals(password)) {
            UpdatePasswordSend data = new UpdatePasswordSend();
            data.newPwd = password;
            data.oldPwd = passwordOld;
            return data;
        } else {
            ToastGlobal.get().showToast(getContext(), "2次密码输入不一致");
        }
        return null;
    }
}
