/*
 * Sends refund decisions to the server: request agrees to a refund and rejectRefund rejects one.
 * Each sends the given Refund as a PUT with the user headers from UserGlobal, queues it on OkHttp,
 * parses the reply as Entity and posts it to this model's single LiveData, so one observer sees
 * the outcome of either call.
 */
package com.quariza.master.user.refund;

import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.user.Refund;

import okhttp3.Call;

public class RefundAgreeViewModel extends MeHttpViewModel<Object> {
    public static final String URL = "https://api.example/app/order/agreeRefund";
    public static final String URL_reject = "https://api.example/app/order/rejectRefund";

    public Call request(Refund refund) {
        okhttp3.Request request = UtilHttpRequest.putRequest(URL, refund, UserGlobal.getHead());
        return UtilHttpRequest.enqueue(request, getLiveData(), Entity.class);
    }
    public Call rejectRefund(Refund refund) {
        okhttp3.Request request = UtilHttpRequest.putRequest(URL_reject, refund, UserGlobal.getHead());
        return UtilHttpRequest.enqueue(request, getLiveData(), Entity.class);
    }

    /**
     * This concrete subclass gives enqueue a class whose superclass fixes the payload type.
     */
    public static class Entity extends QuarizaEntity<Object> {
    }
}
