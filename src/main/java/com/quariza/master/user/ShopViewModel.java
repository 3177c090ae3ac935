package com.quariza.master.user;

import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.user.Shop;

import okhttp3.Call;

/**
 * 我的店铺，GET
 */
public class ShopViewModel extends MeHttpViewModel<Shop> {

    public static final String URL = "https://api.example/app/provider/getShopInfo";

    @Override
    public Call request() {
        // There are no query parameters. Only the user headers are sent.
        return UtilHttpRequest.enqueue(UtilHttpRequest.getRequest(URL, null, UserGlobal.getHead()), getLiveData(), Entity.class);
    }

    public static class Entity extends QuarizaEntity<Shop> {
    }
}
