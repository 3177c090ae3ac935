/*
 * Shows the provider's shop page. onCreate registers an observer on ShopViewModel and then starts
 * its request; on success the observer copies each field of the returned Shop into the bound
 * views.
 */
package com.quariza.master.user;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.alnevex.me.activity.MeActivity;
import com.alnevex.me.layout.TitleLayout;
import com.alnevex.me.util.UtilView;
import com.quariza.master.R;
import com.quariza.master.databinding.ActivityShopBinding;
import com.quariza.master.interfac.MasterVmObserver;
import com.quariza.master.model.user.Shop;

/**
 * 我的店铺：头像、姓名、服务等级、访问量、服务次数、好评率、排名、保证金、服务区域和类型、个人介绍
 */
public class ShopActivity extends MeActivity {

    private ActivityShopBinding dataBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_shop);
        setStatusTransparent();
        new TitleLayout(dataBinding.layoutTitle).title("我的店铺").back(this).fits();

        // The observer is registered before the request so the response is not missed; the field
        // initializer below has already run by this point, so it is not null.
        observer(ShopViewModel.class, requestShopObserver);
        getViewModel(ShopViewModel.class).request();
    }

    private MasterVmObserver<Shop> requestShopObserver = new MasterVmObserver<Shop>() {
        @Override
        public void onSuccess(Shop shop, String msg, int code, String desc, Object tag) {
            UtilView.setImageUrl(dataBinding.ivIcon, shop.avatarUrl);
            UtilView.setTvText(dataBinding.tvName, shop.realName);
            UtilView.setTvText(dataBinding.tvServiceLevel, shop.serviceLevel);
            UtilView.setTvText(dataBinding.tvVisitedNum, shop.visitedNum);
            UtilView.setTvText(dataBinding.tvServiceNum, shop.serviceNum);
            UtilView.setTvText(dataBinding.tvPraiseRate, shop.praiseRate);
            UtilView.setTvText(dataBinding.tvTotalRank, shop.totalRank);
            UtilView.setTvText(dataBinding.tvMonthRank, shop.monthRank);
            // Only the string "1" counts as paid; any other value, null included, shows the unpaid
            // text.
            UtilView.setTvText(dataBinding.tvDeposit, "1".equals(shop.isDeposit) ? "已缴纳" : "未缴纳");
            // The service area and type text come from Shop's own formatting methods.
            UtilView.setTvText(dataBinding.tvServiceArea, shop.getServiceArea());
            UtilView.setTvText(dataBinding.tvServiceType, shop.getServiceType());
            UtilView.setTvText(dataBinding.tvDesc, shop.providerDesc);
        }
    };
}
