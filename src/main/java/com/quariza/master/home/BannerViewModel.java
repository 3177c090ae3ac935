/*
 * Fetches banner data with a GET carrying the user's headers, asking for page 1 with a page size
 * of 200 so one call covers up to 200 items, and delivers the parsed Banner.Datas to live data.
 */
package com.quariza.master.home;

import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.home.Banner;

import okhttp3.Call;

public class BannerViewModel extends MeHttpViewModel<Banner.Datas> {
    public static final String URL = "https://api.service-host.example/app/order/banner";

    public Call request() {
        return UtilHttpRequest.enqueue(
                UtilHttpRequest.getRequest(URL+"?pageNum=1&pageSize=200", null, UserGlobal.getHead()),
                getLiveData(),
                Entity.class);
    }

    /**
     * Fixes the reply type for the parser.
     */
    public static class Entity extends QuarizaEntity<Banner.Datas> {

    }
}
