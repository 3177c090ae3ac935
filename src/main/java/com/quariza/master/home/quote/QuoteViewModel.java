/*
 * Posts a quote with the user's headers and publishes the parsed Quote reply through the view
 * model's live data.
 */
package com.quariza.master.home.quote;

import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.home.quote.Quote;
import com.quariza.master.model.home.quote.QuoteSend;

import okhttp3.Call;

/**
 * 报价抢单：POST 报价金额和备注，成功后由观察者跳到抢单记录
 */
public class QuoteViewModel extends MeHttpViewModel<Quote> {

    public static final String URL = "https://server.example/app/order/quote";

    public Call request(QuoteSend send) {
        // The reply is parsed as Entity and arrives through getLiveData; the returned Call can be
        // used to cancel the request.
        return UtilHttpRequest.enqueue(UtilHttpRequest.postRequest(URL, send, UserGlobal.getHead()), getLiveData(), Entity.class);
    }

    public static class Entity extends QuarizaEntity<Quote> {
    }
}
