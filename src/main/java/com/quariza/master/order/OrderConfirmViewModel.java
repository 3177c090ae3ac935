/*
 * Sends the order confirmation payload as a POST with the user's headers and puts the parsed
 * result into this view model's live data. OrderConfirmFragment's observer reads it from there.
 */
package com.quariza.master.order;

import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.order.OrderConfirm;
import com.quariza.master.model.order.OrderConfirmSend;

import okhttp3.Call;

public class OrderConfirmViewModel extends MeHttpViewModel<OrderConfirm> {
    public final static String URL = "https://api.repair.example/app/order/finishService";

    /**
     * Returns the enqueued Call; OrderConfirmFragment ignores it.
     */
    public Call request(OrderConfirmSend send) {
        return UtilHttpRequest.enqueue(UtilHttpRequest.postRequest(URL, send, UserGlobal.getHead()), getLiveData(), Entity.class);
    }

    /**
     * Gives the parser a concrete response class, because the generic type is erased at runtime.
     */
    public static class Entity extends QuarizaEntity<OrderConfirm> {
    }
}
