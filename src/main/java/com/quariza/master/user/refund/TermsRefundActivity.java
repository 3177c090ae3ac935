/*
 * Hosts the terms-refund screen the same way RefundActivity does. It uses the data-bound
 * fragment-container layout, a transparent status bar, and a MeFragment.Manager that adds a
 * TermsRefundFragment to layout_fragment and shows it as the first page.
 */
package com.quariza.master.user.refund;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.alnevex.me.activity.MeActivity;
import com.alnevex.me.fragment.MeFragment;
import com.quariza.master.R;
import com.quariza.master.databinding.ActivityFragmentBinding;

public class TermsRefundActivity extends MeActivity {
    private ActivityFragmentBinding dataBinding;
    private MeFragment.Manager fragmentGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_fragment);
        setStatusTransparent();

        fragmentGroup = new MeFragment.Manager(getSupportFragmentManager(), R.id.layout_fragment);
        fragmentGroup.addFragment(new TermsRefundFragment(), null);
        fragmentGroup.showFirstFragment();
    }

}
