/*
 * A static help page opened from the refund list's right title button. It only inflates
 * fragment_refund_explain and sets up its title bar with a back action and fits, with no requests
 * or listeners.
 */
package com.quariza.master.user.refund;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.me.fragment.MeFragment;
import com.alnevex.me.layout.TitleLayout;
import com.quariza.master.R;
import com.quariza.master.databinding.FragmentRefundExplainBinding;

public class RefundExplainFragment extends MeFragment {
    private FragmentRefundExplainBinding dataBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_refund_explain, container, false);

        new TitleLayout(dataBinding.layoutTitle).title("退款说明")
                .back(this)
                .fits();
        return dataBinding.getRoot();
    }
}
