/*
 * Hosts CommentFragment in the shared activity_fragment layout with a transparent status bar.
 * CommentFragment later opens CommentDetailFragment through this same host.
 */
package com.quariza.master.user.comment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.alnevex.me.activity.MeActivity;
import com.alnevex.me.fragment.MeFragment;
import com.quariza.master.R;
import com.quariza.master.databinding.ActivityFragmentBinding;

public class CommentActivity
        extends MeActivity {

    private ActivityFragmentBinding dataBinding;
    private MeFragment.Manager fragmentGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_fragment);
        setStatusTransparent();

        // The manager places fragments into R.id.layout_fragment; showFirstFragment displays the
        // one added just before it.
        fragmentGroup = new MeFragment.Manager(getSupportFragmentManager(), R.id.layout_fragment);
        fragmentGroup.addFragment(new CommentFragment(), null);
        fragmentGroup.showFirstFragment();
    }


}
