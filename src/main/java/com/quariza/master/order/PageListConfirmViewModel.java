/*
 * Sends a completion as a POST of the confirm data with the headers from UserGlobal.getHead(), and
 * delivers the parsed OrderConfirm through this view model's live data.
 */
package com.quariza.master.order;

import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.order.OrderConfirm;
import com.quariza.master.model.order.OrderConfirmSend;

import okhttp3.Call;

public class PageListConfirmViewModel extends MeHttpViewModel<OrderConfirm> {
    public static final String URL = "https://api.orders.example/service/workerOrder/finish";
    public Call request(OrderConfirmSend data) {
        return UtilHttpRequest.enqueue(UtilHttpRequest.postRequest(URL
                , data
                , UserGlobal.getHead())
                ,getLiveData(),Entity.class);
    }

    /**
     * A non-generic subclass whose superclass fixes the payload type, so enqueue gets a concrete
     * class to parse the reply into.
     */
    public static class Entity extends QuarizaEntity<OrderConfirm> {
    }
}
