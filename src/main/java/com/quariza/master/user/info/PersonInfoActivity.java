/*
 * Hosts the personal-info screens in one fragment container and picks the root screen by role:
 * UserDetailFragment when UserGlobal reports an employee, otherwise PersonInfoFragment.
 */
package com.quariza.master.user.info;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.alnevex.me.activity.MeActivity;
import com.alnevex.me.fragment.MeFragment;
import com.quariza.master.R;
import com.quariza.master.databinding.ActivityFragmentBinding;
import com.quariza.master.global.UserGlobal;

/**
 * 个人信息
 */

public class PersonInfoActivity extends MeActivity {

    private ActivityFragmentBinding dataBinding;

    private MeFragment.Manager fragmentGroup;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_fragment);
        setStatusTransparent();

        // Created after setContentView, which inflates the layout holding the layout_fragment
        // container that this manager targets.
        fragmentGroup = new MeFragment.Manager(getSupportFragmentManager(), R.id.layout_fragment);
        if (UserGlobal.getInstance().isEmployees()) {
            fragmentGroup.addFragment(new UserDetailFragment(), null);
        } else {
            fragmentGroup.addFragment(new PersonInfoFragment(), null);
        }
        // Exactly one fragment is added above, so that role-dependent fragment is the one shown.
        fragmentGroup.showFirstFragment();
    }
}
