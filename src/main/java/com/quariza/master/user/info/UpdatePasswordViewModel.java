/*
 * Sends the password change as a PUT request with the user's headers from UserGlobal. The request
 * is enqueued so the parsed Entity result reaches this view model's LiveData, which
 * UpdatePasswordFragment observes; request returns the okhttp Call.
 */
package com.quariza.master.user.info;

import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.user.UpdatePasswordSend;

import okhttp3.Call;
import okhttp3.Request;

public class UpdatePasswordViewModel extends MeHttpViewModel<Object> {
    public static final String URL = "https://service.example/app/user/updatePassword";//服务地址

    public static class Entity extends QuarizaEntity<Object> {

    }

    public Call request(UpdatePasswordSend data) {

        Request request = UtilHttpRequest.putRequest(URL, data, UserGlobal.getHead());

        return UtilHttpRequest.enqueue(request, getLiveData(), Entity.class);
    }
}
