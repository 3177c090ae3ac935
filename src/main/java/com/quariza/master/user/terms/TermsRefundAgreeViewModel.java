/*
 * Sends a PUT that agrees to refund an order, carrying TermsRefundAgreeSend and the user header.
 * The body is parsed as an Entity of Object because the observer only reacts to success, and the
 * result reaches the fragment through live data.
 */
package com.quariza.master.user.terms;

import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.user.TermsRefundAgreeSend;

import okhttp3.Call;

public class TermsRefundAgreeViewModel extends MeHttpViewModel<Object> {

    public static final String URL = "https://api.example:8106/order/provider/agreeRefund";
    public static class Entity extends QuarizaEntity<Object>{}

    public Call request(TermsRefundAgreeSend send){
        return UtilHttpRequest.enqueue(UtilHttpRequest.putRequest(URL, send, UserGlobal.getHead()), getLiveData(), Entity.class);
    }

}
