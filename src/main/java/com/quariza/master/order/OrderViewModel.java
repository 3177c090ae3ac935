/*
 * Fetches one page of orders with a GET request that carries the send object's fields and the
 * headers from UserGlobal.getHead(), and posts the parsed page to this view model's live data.
 */
package com.quariza.master.order;

import com.alnevex.me.mvvm.MePageViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.order.Order;
import com.quariza.master.model.order.OrderSend;

import okhttp3.Call;

public class OrderViewModel extends MePageViewModel<Order,Order.Page>{

    public static final String URL = "https://api.orders.example/service/order/getOrders";
    /**
     * Keeps the status of the last request, so the no-argument request repeats the same filter.
     */
    private String status = "";
    public Call request(){
        OrderSend request = new OrderSend();
        request.status = status;
        return request(request);
    }

    public Call request(OrderSend request){
        this.status = request.status;
        return UtilHttpRequest.enqueue(UtilHttpRequest.getRequest(URL
                , request
                , UserGlobal.getHead())
                ,getLiveData(),Entity.class);
    }

    public static class Entity extends QuarizaEntity<Order.Page> {
    }
}
