/*
 * Sends a refund-rejection body to the server as a PUT request carrying the user's global headers,
 * and enqueues it so the parsed reply lands in this view model's live data. The returned OkHttp
 * Call lets a caller cancel it.
 */
package com.quariza.master.user.terms;

import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.user.TermsRefundRefuseSend;

import okhttp3.Call;

public class TermsRefundRefuseViewModel extends MeHttpViewModel<Object> {
    public static final String URL = "https://api.cardapp.example:8106/order/provider/rejectRefund";

    public static class Entity extends QuarizaEntity<Object> {}

    public Call request(TermsRefundRefuseSend termsRefundRefuseSend) {
        return UtilHttpRequest.enqueue(
            UtilHttpRequest.putRequest(URL, termsRefundRefuseSend, UserGlobal.getHead()),
            getLiveData(), Entity.class);
    }
}
