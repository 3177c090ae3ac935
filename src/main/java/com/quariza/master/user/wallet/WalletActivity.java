/*
 * Full-screen host activity. It sets a transparent status bar and shows WalletFragment as the
 * first fragment in its container.
 */
package com.quariza.master.user.wallet;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.alnevex.me.activity.MeActivity;
import com.alnevex.me.fragment.MeFragment;
import com.quariza.master.R;
import com.quariza.master.databinding.ActivityFragmentBinding;

public class WalletActivity extends MeActivity {
    private ActivityFragmentBinding dataBinding;
    private MeFragment.Manager fragmentGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding =  DataBindingUtil.setContentView(this, R.layout.activity_fragment);
        setStatusTransparent();

        // Fragments go into R.id.layout_fragment of activity_fragment. Any view model that
        // fragments request through getActivityViewModel is scoped to this activity.
        fragmentGroup = new MeFragment.Manager(getSupportFragmentManager(), R.id.layout_fragment);
        fragmentGroup.addFragment(new WalletFragment(), null);
        fragmentGroup.showFirstFragment();
    }

}
