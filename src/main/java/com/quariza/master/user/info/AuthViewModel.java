/*
 * Fetches the current user's verification record with a parameterless GET to URL carrying the
 * headers from UserGlobal; the parsed reply goes into live data observed by AuthFragment.
 */
package com.quariza.master.user.info;

import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.user.Auth;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 获取认证信息
 */

public class AuthViewModel extends MeHttpViewModel<Auth> {

    public static final String URL = "https://master.example/api/user/person/getAuthInfo";

    /**
     * Concrete subclass so the parser gets a Class for QuarizaEntity<Auth> despite type erasure.
     */
    public static class Entity extends QuarizaEntity<Auth> {}

    public Call request() {
        Request request = UtilHttpRequest.getRequest(URL, null, UserGlobal.getHead());
        return UtilHttpRequest.enqueue(request, getLiveData(), Entity.class);
    }
}
