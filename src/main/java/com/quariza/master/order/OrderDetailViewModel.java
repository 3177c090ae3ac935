/*
 * Fetches an order's detail with a GET request built from the OrderDetailSend and the user's
 * headers. The parsed result goes into live data that OrderDetailFragment observes.
 */
package com.quariza.master.order;

import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.order.OrderDetail;
import com.quariza.master.model.order.OrderDetailSend;

import okhttp3.Call;

public class OrderDetailViewModel extends MeHttpViewModel<OrderDetail> {
    public final static String URL = "https://api.repair.example/app/order/getOrderDetail";

    /**
     * Same shape as the confirm request, but built as a GET, with Entity giving the concrete
     * response type.
     */
    public Call request(OrderDetailSend send) {
        return UtilHttpRequest.enqueue(UtilHttpRequest.getRequest(URL, send, UserGlobal.getHead()), getLiveData(), Entity.class);
    }

    public static class Entity extends QuarizaEntity<OrderDetail> {
    }
}
