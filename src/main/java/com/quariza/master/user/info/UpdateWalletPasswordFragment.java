/*
 * Lets the user change the wallet payment password. The commit click reads the old, new and
 * repeated passwords and validates them locally. Only when they pass is an
 * UpdateWalletPasswordSend given to UpdateWalletPasswordViewModel. The success observer shows a
 * toast and calls showFragment(0, null).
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
import com.quariza.master.databinding.FragmentUpdateWalletPasswordBinding;
import com.quariza.master.interfac.MasterVmObserver;
import com.quariza.master.model.user.UpdateWalletPasswordSend;

/**
 * 修改钱包密码
 */

public class UpdateWalletPasswordFragment extends MeFragment {

    private FragmentUpdateWalletPasswordBinding dataBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {

        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_update_wallet_password, container, false);
        new TitleLayout(dataBinding.layoutTitle)
                .title("修改钱包密码")
                .back(UpdateWalletPasswordFragment.this).fits();
        initObserver();
        initListener();
        return dataBinding.getRoot();
    }

    private void initObserver() {
        observer(UpdateWalletPasswordViewModel.class, requestUpdateWalletPasswordObserver);
    }
    private void initListener() {
        dataBinding.btnCommit.setOnClickListener(_clickCommit); //修改密码
    }


    /**
     * Runs only on a successful change. The fields are not cleared before leaving through
     * showFragment(0, null).
     */
    private MasterVmObserver<Object> requestUpdateWalletPasswordObserver = new MasterVmObserver<Object>() {
        @Override
        public void onSuccess(Object object, String msg, int code, String desc, Object tag) {
            ToastGlobal.get().showToast(getContext(), "修改钱包密码成功");
            showFragment(0,null);
        }
    };

    //修改密码
    private View.OnClickListener _clickCommit = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            UpdateWalletPasswordSend updateWalletPasswordSend = getEditData();

            // getEditData returns null whenever validation failed and a toast was already shown,
            // so no request is sent in that case.
            if (updateWalletPasswordSend != null) {
                getViewModel(UpdateWalletPasswordViewModel.class).request(updateWalletPasswordSend);
            }
        }
    };

    /**
     * Checks run in this order: old password empty, new password empty, then repeat equals new.
     * The first check that fails shows its toast, and the method returns null. For example, old
     * "a", new "b", repeat "c" passes the first two checks and ends with the mismatch toast. An
     * empty repeat with a non-empty new password also lands on the mismatch toast. The new
     * password's length and content are not checked.
     */
    private UpdateWalletPasswordSend getEditData(){
        String oldPassword = UtilView.getText(dataBinding.etPasswordOld);
        String newPassword = UtilView.getText(dataBinding.etPasswordNew);
        String againNew = UtilView.getText(dataBinding.etPasswordAgain);
        if (UtilString.isEmpty(oldPassword)){
            ToastGlobal.get().showToast(getContext(),"请输入原密码");
        }else if (UtilString.isEmpty(newPassword)){
            ToastGlobal.get().showToast(getContext(),"请输入新密码");
        }else if (againNew.equals(newPassword)){
            UpdateWalletPasswordSend updateWalletPasswordSend = new UpdateWalletPasswordSend();
            updateWalletPasswordSend.newPwd = newPassword;
            updateWalletPasswordSend.oldPwd = oldPassword;
            return  updateWalletPasswordSend;
        }else{
            ToastGlobal.get().showToast(getContext(),"2次密码输入不一致");
        }
        return  null;
    }
}
