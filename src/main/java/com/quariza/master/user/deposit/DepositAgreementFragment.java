/*
 * Shows the deposit terms page. onCreateView wraps the bound title bar in a TitleLayout with the
 * terms heading and a back action bound to this fragment, then returns the root view; the page
 * text comes from the layout.
 */
package com.quariza.master.user.deposit;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.me.fragment.MeFragment;
import com.alnevex.me.layout.TitleLayout;
import com.quariza.master.R;
import com.quariza.master.databinding.FragmentDepositAgreementBinding;

/**
 * 保证金协议
 */

public class DepositAgreementFragment extends MeFragment {

    private FragmentDepositAgreementBinding dataBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned root view
        // itself.
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_deposit_agreement, container, false);
        TitleLayout title = new TitleLayout(dataBinding.layoutTitle);
        title.title("诚信保证金服务条款").back(this).fits();
        return dataBinding.getRoot();
    }
}
