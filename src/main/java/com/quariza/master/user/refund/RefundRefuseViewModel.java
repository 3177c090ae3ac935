/*
 * Rejects a refund using a RefundRefuseSend body. request sends it as a PUT with the user headers
 * from UserGlobal to the same reject endpoint that RefundAgreeViewModel.rejectRefund uses, and
 * posts the parsed Entity reply to this model's LiveData.
 */
package com.quariza.master.user.refund;

import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.user.RefundRefuseSend;

import okhttp3.Call;

public class RefundRefuseViewModel extends MeHttpViewModel<Object> {
    public static final String URL = "https://api.example/app/order/rejectRefund";


    public Call request(RefundRefuseSend send) {
        okhttp3.Request request = UtilHttpRequest.putRequest(URL, send, UserGlobal.getHead());
        return UtilHttpRequest.enqueue(request, getLiveData(), Entity.class);
    }

    public static class Entity extends QuarizaEntity<Object> {
    }
}
