/*
 * Hosts the order screens in a child fragment manager that places them in the layout_fragment
 * container, starting with a single OrderFragment. Each time this fragment is shown again, it
 * switches the container back to that first fragment.
 */
package com.quariza.master.order;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.me.fragment.MeFragment;
import com.quariza.master.R;
import com.quariza.master.databinding.ActivityFragmentBinding;

/**
 * 订单查询fragment
 */

public class OrderParentFragment extends MeFragment {
    /**
     * Created in onCreateView, so onShowAgain depends on the view having been built first.
     */
    private MeFragment.Manager meFragmentManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        ActivityFragmentBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),R.layout.activity_fragment,container,false);
        meFragmentManager = new MeFragment.Manager(getChildFragmentManager(),R.id.layout_fragment,true);
        meFragmentManager.addFragment(new OrderFragment(),null);
        meFragmentManager.showFirstFragment();
        return dataBinding.getRoot();
    }

    @Override
    protected void onShowAgain(Bundle bundle, boolean statusChange) {
        meFragmentManager.showFragment(0,null,false);
    }
}
