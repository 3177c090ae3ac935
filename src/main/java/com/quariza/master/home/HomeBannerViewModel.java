/*
 * Fetches the home screen banners as a list, with a GET carrying the user's headers, and delivers
 * them to live data.
 */
package com.quariza.master.home;

import com.alnevex.me.mvvm.MeListViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.home.HomeBanner;

import java.util.List;

import okhttp3.Call;

public class HomeBannerViewModel extends MeListViewModel<HomeBanner> {

    public static final String URL = "https://api.service-host.example/app/public/app/index/get/provider/banner";

    public Call request() {
        return UtilHttpRequest.enqueue(
                UtilHttpRequest.getRequest(URL, null, UserGlobal.getHead()),
                getLiveData(),
                Entity.class);
    }

    /**
     * Fixes the generic list type so the parser can build List<HomeBanner>.
     */
    public static class Entity extends QuarizaEntity<List<HomeBanner>> {
    }
}
