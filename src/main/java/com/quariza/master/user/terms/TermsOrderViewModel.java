/*
 * Loads one page of orders with a GET built from TermsOrderSend and the user header. The reply is
 * parsed as an Entity of TermsOrder.Page and posted to live data, and the list fragment calls
 * setData or addData on this shared model for each page.
 */
package com.quariza.master.user.terms;

import com.alnevex.me.mvvm.MePageViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.user.TermsOrder;
import com.quariza.master.model.user.TermsOrderSend;

import okhttp3.Call;

public class TermsOrderViewModel extends MePageViewModel<TermsOrder, TermsOrder.Page> {

    public static final String URL = "https://api.example/app/order/getOrders";
    public static class Entity extends QuarizaEntity<TermsOrder.Page>{}

    public Call request(TermsOrderSend send){
        return UtilHttpRequest.enqueue(UtilHttpRequest.getRequest(URL, send, UserGlobal.getHead()), getLiveData(), Entity.class);
    }
}
