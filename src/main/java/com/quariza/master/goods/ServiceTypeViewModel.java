/*
 * Fetches all service types with a GET carrying the user's headers and delivers the parsed list to
 * this view model's live data through the Entity type.
 */
package com.quariza.master.goods;

import com.alnevex.me.mvvm.MeListViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.goods.ServiceType;

import java.util.List;

import okhttp3.Call;

public class ServiceTypeViewModel extends MeListViewModel<ServiceType> {

    public static final String URL = "https://api.service-host.example/app/goods/getAllServiceTypes";

    public Call request() {
        return UtilHttpRequest.enqueue(
                UtilHttpRequest.getRequest(URL, null, UserGlobal.getHead()),
                getLiveData(),
                Entity.class);
    }

    /**
     * Fixes the generic list type so the parser can build List<ServiceType>.
     */
    public static class Entity extends QuarizaEntity<List<ServiceType>> {
    }


}
