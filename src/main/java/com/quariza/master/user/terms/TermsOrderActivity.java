/*
 * Hosts the order list screen: it inflates a single fragment container, makes the status bar
 * transparent and has a MeFragment.Manager place TermsOrderFragment in R.id.layout_fragment as the
 * first page shown.
 */
package com.quariza.master.user.terms;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.alnevex.me.activity.MeActivity;
import com.alnevex.me.fragment.MeFragment;
import com.quariza.master.R;
import com.quariza.master.databinding.ActivityFragmentBinding;

public class TermsOrderActivity extends MeActivity {

    private ActivityFragmentBinding dataBinding;
    private MeFragment.Manager fragmentGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_fragment);
        setStatusTransparent();

        // The manager must exist before fragments are added, and showFirstFragment displays the
        // one added just below.
        fragmentGroup = new MeFragment.Manager(getSupportFragmentManager(), R.id.layout_fragment);

        fragmentGroup.addFragment(new TermsOrderFragment(), null);
        fragmentGroup.showFirstFragment();
    }
}
