/*
 * Hosts one fragment in activity_fragment and picks it from the intent extras. A non-empty
 * BannerLists string opens OrderDetailFragment, and a non-empty bannerList opens
 * MatchOrderFragment with that list. With neither extra, MatchOrderFragment opens and fetches the
 * list itself.
 */
package com.quariza.master.home.quote;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.alnevex.me.activity.MeActivity;
import com.alnevex.me.fragment.MeFragment;
import com.quariza.master.R;
import com.quariza.master.databinding.ActivityFragmentBinding;
import com.quariza.master.order.OrderDetailFragment;

public class MatchOrderActivity extends MeActivity
{
    private ActivityFragmentBinding dataBinding;
    private MeFragment.Manager fragmentGroup;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The two keys differ only in case. They are checked in this order, so BannerLists wins
        // when both are set, and an empty string counts as absent.
        String bannerLists=  getIntent().getStringExtra("BannerLists");
        String bannerList=    getIntent().getStringExtra("bannerList");
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_fragment);
        setStatusTransparent();
        fragmentGroup = new MeFragment.Manager(getSupportFragmentManager(), R.id.layout_fragment);
        if (bannerLists!= null  &&!bannerLists.equals("")){
            Bundle bundle=new Bundle();
            bundle.putString("BannerLists",bannerLists);
            fragmentGroup.addFragment(new OrderDetailFragment(),bundle);
        } else{
            if (bannerList!= null &&!bannerList.equals(""))
            {
                /*接收到数据 在传递*/
                Bundle bundle=new Bundle();
                bundle.putString("bannerList",bannerList);
                // The same key name is reused in the bundle because MatchOrderFragment reads
                // bannerList from its arguments.
                fragmentGroup.addFragment(new MatchOrderFragment(), bundle);
            }else{
                // Passing a null bundle here is what makes MatchOrderFragment request the list
                // itself.
                fragmentGroup.addFragment(new MatchOrderFragment(),null);
            }

        }
        fragmentGroup.showFirstFragment();
    }
}
