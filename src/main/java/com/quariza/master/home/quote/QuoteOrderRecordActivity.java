/*
 * Shows the quote record screen by placing a single QuoteOrderRecordFragment, without arguments,
 * in the activity_fragment container. HomeFragment's record button starts this activity after a
 * login check.
 */
package com.quariza.master.home.quote;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.alnevex.me.activity.MeActivity;
import com.alnevex.me.fragment.MeFragment;
import com.quariza.master.R;
import com.quariza.master.databinding.ActivityFragmentBinding;

public class QuoteOrderRecordActivity extends MeActivity
{
    private ActivityFragmentBinding dataBinding;
    private MeFragment.Manager fragmentGroup;
    //抢单记录
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_fragment);
        setStatusTransparent();
        fragmentGroup = new MeFragment.Manager(getSupportFragmentManager(), R.id.layout_fragment);
        // The null bundle means the fragment receives no arguments from here.
        fragmentGroup.addFragment(new QuoteOrderRecordFragment(), null);
        fragmentGroup.showFirstFragment();
    }
}
