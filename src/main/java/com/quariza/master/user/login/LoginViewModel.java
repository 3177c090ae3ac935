/*
 * Sends a login form as a POST with the shared user headers from UserGlobal. The parsed reply is
 * delivered to this view model's live data.
 */
package com.quariza.master.user.login;

import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.user.Login;
import com.quariza.master.model.user.LoginSend;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 登录：POST 账号、密码和身份，返回带 token 的 Login
 */
public class LoginViewModel extends MeHttpViewModel<Login> {

    public final static String URL = "https://service.example/app/public/user/login";

    public Call request(LoginSend send) {
        Request request = UtilHttpRequest.postRequest(URL, send, UserGlobal.getHead());
        // Entity.class is the type that enqueue parses the reply into. It binds the reply
        // envelope's payload type to Login. The returned value is the OkHttp Call of the queued
        // request.
        return UtilHttpRequest.enqueue(request, getLiveData(), Entity.class);
    }

    public static class Entity extends QuarizaEntity<Login> {
    }
}
