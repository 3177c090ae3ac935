/*
 * Sends an appointment request for an order. request posts the body with the shared header to URL
 * and queues it, and the parsed Entity response is delivered into this view model's live data.
 */
package com.quariza.master.order;

import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.order.OrderAppointment;
import com.quariza.master.model.order.OrderAppointmentSend;

import okhttp3.Call;
import okhttp3.Request;

/**
 * {
 * "orderCode": "111",  //必需 订单code
 * "orderId: "111",    //必须订单id
 * "userId": "111",      //非必需,员工ID
 * }
 */
public class OrderAppointmentViewModel extends MeHttpViewModel<OrderAppointment> {
    public static final String URL = "https://service.example/api/order/appointment"; //预约
    public Call request(OrderAppointmentSend send) {
        Request request = UtilHttpRequest.postRequest(URL, send, UserGlobal.getHead());
        return UtilHttpRequest.enqueue(request, getLiveData(), Entity.class);
    }

    /**
     * A concrete subclass, so the parser knows the wrapped OrderAppointment type when given
     * Entity.class.
     */
    public static class Entity extends QuarizaEntity<OrderAppointment> {
    }
}
