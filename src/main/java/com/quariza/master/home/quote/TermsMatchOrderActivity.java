/*
 * Hosts fragments in one container under a transparent status bar, starting with
 * TermsMatchOrderFragment. Fragments that use activity-scoped view models share those instances
 * through this activity.
 */
package com.quariza.master.home.quote;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.alnevex.me.activity.MeActivity;
import com.alnevex.me.fragment.MeFragment;
import com.quariza.master.R;
import com.quariza.master.databinding.ActivityFragmentBinding;

/**
 * 家政接单：先显示 TermsMatchOrderFragment，详情页 TermsOrderDetailFragment 由列表打开，
 * 共用本 Activity 的 TermsMatchOrderViewModel
 */
public class TermsMatchOrderActivity extends MeActivity {

    private ActivityFragmentBinding dataBinding;
    private MeFragment.Manager fragmentGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_fragment);
        setStatusTransparent();
        fragmentGroup = new MeFragment.Manager(getSupportFragmentManager(), R.id.layout_fragment);
        // Added with no arguments. Later fragments are shown from it through the same manager.
        fragmentGroup.addFragment(new TermsMatchOrderFragment(), null);
        fragmentGroup.showFirstFragment();
    }
}
