/*
 * Hosts the login screens in a single fragment container.
 */
package com.quariza.master.user.login;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.alnevex.me.activity.MeActivity;
import com.alnevex.me.fragment.MeFragment;
import com.quariza.master.R;
import com.quariza.master.databinding.ActivityFragmentBinding;

/**
 * 登录流程：先显示 LoginFragment，注册协议、注册和忘记密码由它依次打开，在同一个容器里切换
 */
public class LoginActivity extends MeActivity {

    private ActivityFragmentBinding dataBinding;
    private MeFragment.Manager fragmentGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_fragment);
        setStatusTransparent();
        // The Manager swaps fragments inside R.id.layout_fragment; only LoginFragment is added
        // here, and it becomes the first one shown.
        fragmentGroup = new MeFragment.Manager(getSupportFragmentManager(), R.id.layout_fragment);
        fragmentGroup.addFragment(new LoginFragment(), null);
        fragmentGroup.showFirstFragment();
    }
}
