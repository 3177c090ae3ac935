/*
 * Takes an order by sending the TermsOrderQuoteSend body in a PUT with the user's header; the
 * parsed TermsOrderQuote reaches observers through the inherited LiveData.
 */
package com.quariza.master.home.quote;

import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.home.quote.TermsOrderQuote;
import com.quariza.master.model.home.quote.TermsOrderQuoteSend;

import okhttp3.Call;

/**
 * 接家政订单：PUT 订单 id
 */
public class TermsOrderQuoteViewModel extends MeHttpViewModel<TermsOrderQuote> {

    public static final String URL = "https://api.example:8106/order/provider/takeOrder";

    /**
     * Each call enqueues a new request and returns its okhttp Call, which the caller can cancel.
     */
    public Call request(TermsOrderQuoteSend send) {
        return UtilHttpRequest.enqueue(UtilHttpRequest.putRequest(URL, send, UserGlobal.getHead()), getLiveData(), Entity.class);
    }

    public static class Entity extends QuarizaEntity<TermsOrderQuote> {
    }
}
