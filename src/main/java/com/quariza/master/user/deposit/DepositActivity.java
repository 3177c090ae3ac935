/*
 * Hosts the deposit screens. onCreate sets the single-container layout through data binding and
 * makes the status bar transparent. It then builds a fragment manager on R.id.layout_fragment and
 * registers DepositFragment as its only entry.
 */
package com.quariza.master.user.deposit;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.alnevex.me.activity.MeActivity;
import com.alnevex.me.fragment.MeFragment;
import com.quariza.master.R;
import com.quariza.master.databinding.ActivityFragmentBinding;

/**
 * 诚信保证金
 */

public class DepositActivity extends MeActivity {

    private ActivityFragmentBinding dataBinding;
    private MeFragment.Manager fragmentGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_fragment);
        setStatusTransparent();
        fragmentGroup = new MeFragment.Manager(getSupportFragmentManager(), R.id.layout_fragment);
        fragmentGroup.addFragment(new DepositFragment(), null);
        // With exactly one fragment registered, this shows DepositFragment.
        fragmentGroup.showFirstFragment();
    }

}
