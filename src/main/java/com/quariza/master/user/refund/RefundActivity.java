/*
 * Hosts the refund list screen: it inflates the shared fragment-container layout with data binding
 * and makes the status bar transparent. It then hands a RefundFragment to a MeFragment.Manager,
 * which places it in the layout_fragment container and shows it.
 */
package com.quariza.master.user.refund;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.alnevex.me.activity.MeActivity;
import com.alnevex.me.fragment.MeFragment;
import com.quariza.master.R;
import com.quariza.master.databinding.ActivityFragmentBinding;

public class RefundActivity extends MeActivity {
    private ActivityFragmentBinding dataBinding;
    private MeFragment.Manager fragmentGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_fragment);
        setStatusTransparent();

        // addFragment has to run before showFirstFragment, otherwise there is no first fragment to
        // show.
        fragmentGroup = new MeFragment.Manager(getSupportFragmentManager(), R.id.layout_fragment);
        fragmentGroup.addFragment(new RefundFragment(), null);
        fragmentGroup.showFirstFragment();
    }
}
