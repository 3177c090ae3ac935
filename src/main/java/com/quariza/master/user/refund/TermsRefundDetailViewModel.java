/*
 * Fetches one refund's detail: request sends the given parameters, with headers from
 * UserGlobal.getHead(), to the detail endpoint and enqueues the call so the parsed result lands in
 * this view model's live data.
 */
package com.quariza.master.user.refund;

import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.user.TermsRefundDetail;
import com.quariza.master.model.user.TermsRefundDetailSend;

import okhttp3.Call;
import okhttp3.Request;

//退款详情
public class TermsRefundDetailViewModel extends MeHttpViewModel<TermsRefundDetail> {
    public static final String URL = "https://api.example:8106/order/getOrderRefundDetail";
    public Call request(TermsRefundDetailSend send){
        Request request = UtilHttpRequest.getRequest(URL,send, UserGlobal.getHead());
        // Entity.class tells the enqueue helper which wrapper type to parse the response into.
        return UtilHttpRequest.enqueue(request,getLiveData(),Entity.class);
    }

    public static class Entity extends QuarizaEntity<TermsRefundDetail> {

    }
}
