/*
 * Fetches one order's detail with a GET built from TermsOrderDetailSend and the user header. The
 * reply is parsed as an Entity of TermsOrderDetail and posted into this view model's live data,
 * which TermsOrderDetailFragment observes, and the enqueued Call is returned.
 */
package com.quariza.master.user.terms;

import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.user.TermsOrderDetail;
import com.quariza.master.model.user.TermsOrderDetailSend;

import okhttp3.Call;

public class TermsOrderDetailViewModel extends MeHttpViewModel<TermsOrderDetail> {

    public static final String URL = "https://api.example/app/order/getOrderDetail";
    public static class Entity extends QuarizaEntity<TermsOrderDetail>{}

    public Call request(TermsOrderDetailSend send){
        return UtilHttpRequest.enqueue(UtilHttpRequest.getRequest(URL, send, UserGlobal.getHead()), getLiveData(), Entity.class);
    }
}
