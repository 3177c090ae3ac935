/*
 * Fetches the college content list with a GET that carries no parameters and, unlike the other
 * requests here, no user headers, then delivers the parsed list to live data.
 */
package com.quariza.master.home;

import com.alnevex.me.mvvm.MeListViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.home.College;

import java.util.List;

import okhttp3.Call;

public class CollegeViewModel extends MeListViewModel<College> {

    public static final String URL = "https://api.service-host.example/app/public//getProviderCollege ";

    public Call request() {
        return UtilHttpRequest.enqueue(
                UtilHttpRequest.getRequest(URL, null, null),
                getLiveData(),
                Entity.class);

    }

    /**
     * Fixes the generic list type for the parser.
     */
    public static class Entity extends QuarizaEntity<List<College>> {

    }
}
