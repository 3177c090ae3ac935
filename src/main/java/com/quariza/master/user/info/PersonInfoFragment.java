/*
 * Personal-info menu: it requests the user detail to show the verification status and routes its
 * buttons to the detail, service update and verification screens or to logout. Logout asks for
 * confirmation, clears the login through UserGlobal, starts LoginActivity and calls finish().
 */
package com.quariza.master.user.info;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.me.fragment.MeFragment;
import com.alnevex.me.interfac.OnClickPosition;
import com.alnevex.me.layout.TitleLayout;
import com.alnevex.me.mvvm.MeVmObserver;
import com.alnevex.me.util.UtilDialog;
import com.alnevex.me.util.UtilView;
import com.quariza.master.R;
import com.quariza.master.databinding.FragmentPersonInfoBinding;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.interfac.MasterVmObserver;
import com.quariza.master.model.user.UserDetail;
import com.quariza.master.user.login.LoginActivity;

/**
 * 个人信息
 */

public class PersonInfoFragment extends MeFragment {

    private FragmentPersonInfoBinding dataBinding;


    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_person_info, container, false);
        new TitleLayout(dataBinding.layoutTitle).title("个人资料").back(this).fits();

        initObserver();
        initListener();

        getViewModel(UserDetailViewModel.class).request(0);

        return dataBinding.getRoot();
    }

    private void initObserver() {
        observer(UserDetailViewModel.class, requestUserDetailObserver);
    }

    private void initListener() {
        dataBinding.btnDetail.setOnClickListener(_clickToDetail);
        dataBinding.btnService.setOnClickListener(_clickToService);
        dataBinding.btnAuth.setOnClickListener(_clickToAuth);
        dataBinding.btnLogout.setOnClickListener(_clickLogout);
    }


    private MeVmObserver<UserDetail> requestUserDetailObserver = new MasterVmObserver<UserDetail>() {
        @Override
        public void onSuccess(UserDetail data, String msg, int code, String desc, Object tag) {
            // A null payload leaves the status label as it was.
            if (data == null) {
                return;
            }

            // 设置认证信息状态
            if (data.isAuthed != null) {
                // Only the exact string "1" counts as verified; every other value shows the
                // unverified label.
                UtilView.setTvText(dataBinding.tvAuth, data.isAuthed.equals("1") ? "已认证": "未认证");
            } else {
                UtilView.setTvText(dataBinding.tvAuth, "未认证");
            }

        }
    };


    private View.OnClickListener _clickToDetail = new View.OnClickListener() {
        @Override public void onClick(View view) {
            showFragment(UserDetailFragment.class, null);
        }
    };

    private View.OnClickListener _clickToService = new View.OnClickListener() {
        @Override public void onClick(View view) {
            showFragment(UpdateServiceFragment.class, null);
        }
    };

    private View.OnClickListener _clickToAuth = new View.OnClickListener() {
        @Override public void onClick(View view) {
            showFragment(AuthFragment.class, null);
        }
    };

    private View.OnClickListener _clickLogout = new View.OnClickListener() {
        @Override public void onClick(View view) {
            UtilDialog.showConfirmDialog(getContext(),"确定退出登录？ ", new OnClickPosition() {
                @Override public void onClick(int position) {
                    // Only position 0 logs out; any other position closes the dialog with no
                    // effect.
                    if (position == 0) {
                        // Login state is cleared before LoginActivity starts, so that screen opens
                        // with no user logged in.
                        UserGlobal.getInstance().logout(getContext());
                        startActivity(new Intent(getContext(), LoginActivity.class));
                        finish();
                    }
                }
            });
        }
    };
}
