/*
 * Asks the server about an app upgrade, sending the given CheckUpgrade as request parameters with
 * the user's headers, and delivers the parsed CheckUpgrade reply to live data.
 */
package com.quariza.master.home;

import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.home.CheckUpgrade;

import okhttp3.Call;

public class CheckUpgradeViewModel extends MeHttpViewModel<CheckUpgrade> {

    public static final String URL = "https://api.service-host.example/app/public/appVersion/checkUpgrade";

    /**
     * The same type serves as both the request parameters and the reply model.
     */
    public Call request(CheckUpgrade body) {
        return UtilHttpRequest.enqueue(
                UtilHttpRequest.getRequest(URL, body, UserGlobal.getHead()),
                getLiveData(),
                Entity.class);
    }

    public static class Entity extends QuarizaEntity<CheckUpgrade> {

    }
}
