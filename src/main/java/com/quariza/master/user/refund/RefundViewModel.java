/*
 * Fetches pages of refunds for the list: request sends a RefundSend as a GET with the user headers
 * from UserGlobal and posts the parsed Refund.Page reply to its LiveData. The MePageViewModel base
 * holds the rows that RefundFragment sets, appends to and indexes with setItemPosition.
 */
package com.quariza.master.user.refund;

import com.alnevex.me.mvvm.MePageViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.user.Refund;
import com.quariza.master.model.user.RefundSend;

import okhttp3.Call;

public class RefundViewModel extends MePageViewModel<Refund, Refund.Page> {
    public static final String URL = "https://api.example/app/order/getRefundOrders";


    public Call request(RefundSend send) {
        okhttp3.Request request = UtilHttpRequest.getRequest(URL, send, UserGlobal.getHead());
        return UtilHttpRequest.enqueue(request, getLiveData(), Entity.class);
    }

    public static class Entity extends QuarizaEntity<Refund.Page> {
    }
}
