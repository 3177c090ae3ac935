/*
 * Loads one refund's full record: request sends a RefundDetailSend as a GET with the user headers
 * from UserGlobal. The reply is parsed as Entity and reaches RefundDetailFragment through this
 * model's LiveData as a RefundDetail.
 */
package com.quariza.master.user.refund;

import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.user.RefundDetail;
import com.quariza.master.model.user.RefundDetailSend;

import okhttp3.Call;

public class RefundDetailViewModel extends MeHttpViewModel<RefundDetail> {
    public static final String URL = "https://api.example/app/order/getOrderRefundDetail";

    public Call request(RefundDetailSend send) {
        okhttp3.Request request = UtilHttpRequest.getRequest(URL, send, UserGlobal.getHead());
        return UtilHttpRequest.enqueue(request, getLiveData(), Entity.class);
    }

    public static class Entity extends QuarizaEntity<RefundDetail> {
    }
}
