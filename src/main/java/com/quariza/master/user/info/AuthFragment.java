/*
 * Shows the user's real-name verification record and lets them open an editor for it. On view
 * creation it registers the response observer, wires the modify button, loads the avatar and
 * requests the record. It requests the record again each time the fragment is unhidden. Each
 * non-null response fills the name, ID number and status labels and keeps the record as JSON in
 * gsonAuth, which the modify button passes to AuthModifyFragment as an argument.
 */
package com.quariza.master.user.info;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.me.fragment.MeFragment;
import com.alnevex.me.layout.TitleLayout;
import com.alnevex.me.util.GsonUtil;
import com.alnevex.me.util.UtilView;
import com.quariza.master.R;
import com.quariza.master.databinding.FragmentAuthBinding;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.interfac.MasterVmObserver;
import com.quariza.master.model.user.Auth;

/**
 * 实名认证
 */

public class AuthFragment extends MeFragment {

    private FragmentAuthBinding dataBinding;

    /**
     * JSON of the last non-null Auth received; it stays null until the first such response
     * arrives, so the modify button does nothing before then.
     */
    private String gsonAuth = null;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_auth, container, false);
        new TitleLayout(dataBinding.layoutTitle).title("实名认证").back(this).fits();

        initObserver();
        initListener();

        UtilView.setImageUrl(dataBinding.ivIcon, UserGlobal.getInstance().getLogin().avatarUrl);

        getViewModel(AuthViewModel.class).request();

        return dataBinding.getRoot();
    }

    private void initObserver() {
        observer(AuthViewModel.class, requestAuthObserver);
    }

    private void initListener() {
        dataBinding.btnModify.setOnClickListener(_clickToModifyAuth);
    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden is false when the fragment becomes visible again after being hidden, so the
        // record is fetched fresh on every reappearance.
        if (!hidden) {
            getViewModel(AuthViewModel.class).request();
        }
    }


    private MasterVmObserver<Auth> requestAuthObserver = new MasterVmObserver<Auth>() {
        @Override
        public void onSuccess(Auth data, String msg, int code, String desc, Object tag) {
            if (data == null) {
                return;
            }

            gsonAuth = GsonUtil.GsonString(data);
            UtilView.setTvText(dataBinding.tvName, data.realName);
            UtilView.setTvText(dataBinding.tvCardNo, data.idCardNo);
            // Only the exact string "1" counts as verified; any other value, including null, shows
            // the unverified label.
            UtilView.setTvText(dataBinding.tvTvIsAuth, "1".equals(data.isAuthed) ? "已认证": "未认证");
        }
    };

    private View.OnClickListener _clickToModifyAuth = new View.OnClickListener() {
        @Override public void onClick(View view) {
            if (gsonAuth != null) {
                Bundle bundle = new Bundle();
                // The key "gsonAuth" must match the one AuthModifyFragment reads from its
                // arguments.
                bundle.putString("gsonAuth", gsonAuth);
                showFragment(AuthModifyFragment.class, bundle);
            }
        }
    };
}
