/*
 * Posts the registration form as the request body to URL with the shared user headers, and
 * delivers the parsed Register into this view model's LiveData, which RegisterFragment observes.
 * Entity is the response wrapper type used for parsing.
 */
package com.quariza.master.user.login;

import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.user.Register;
import com.quariza.master.model.user.RegisterSend;

import okhttp3.Call;
import okhttp3.Request;

/**
 * - 注册
 */
public class RegisterViewModel extends MeHttpViewModel<Register> {


    public final static String URL = "https://service.example/app/public/user/provider/register";

    public Call request(RegisterSend send) {
        Request request = UtilHttpRequest.postRequest(URL, send, UserGlobal.getHead());
        // The returned Call is ignored by RegisterFragment.
        return UtilHttpRequest.enqueue(request, getLiveData(), Entity.class);
    }


    public static class Entity extends QuarizaEntity<Register>{
    }


}
