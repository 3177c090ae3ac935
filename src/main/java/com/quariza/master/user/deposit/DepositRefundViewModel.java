/*
 * Submits a refund application. request posts the DepositRefundSend with the user's headers and
 * delivers the parsed DepositRefund result to live data, which DepositRefundFragment observes.
 * Entity names the response type to parse.
 */
package com.quariza.master.user.deposit;

import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.user.DepositRefund;
import com.quariza.master.model.user.DepositRefundSend;

import okhttp3.Call;

public class DepositRefundViewModel extends MeHttpViewModel<DepositRefund> {
    public static final String URL = "https://api.master-app.example/app/provider/applyReturnDeposit";

    public Call request(DepositRefundSend depositRefundSend) {
        // The send object is the POST body, and the returned Call is the queued request.
        return UtilHttpRequest.enqueue(UtilHttpRequest.postRequest(URL, depositRefundSend, UserGlobal.getHead()), getLiveData(), Entity.class);
    }

    public static class Entity extends QuarizaEntity<DepositRefund> {
    }
}
