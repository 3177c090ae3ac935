/*
 * Loads one page of refund records: request sends the page parameters, with headers from
 * UserGlobal.getHead(), to the refund list endpoint and enqueues the call so the parsed page lands
 * in live data. The fragment then keeps the list through setData and addData, which come from
 * MePageViewModel.
 */
package com.quariza.master.user.refund;

import com.alnevex.me.mvvm.MePageViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.PageSend;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.user.TermsRefund;

import okhttp3.Call;
import okhttp3.Request;

//家政服务退款记录
public class TermsRefundViewModel extends MePageViewModel<TermsRefund, TermsRefund.Page> {
    public static final String URL = "https://api.example:8106/order/getRefundOrders";
    public Call request(PageSend pageSend) {
        Request request = UtilHttpRequest.getRequest(URL, pageSend,UserGlobal.getHead());
        return UtilHttpRequest.enqueue(request, getLiveData(), Entity.class);
    }

    public static class Entity extends QuarizaEntity<TermsRefund.Page> {

    }
}
