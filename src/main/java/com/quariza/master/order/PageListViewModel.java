/*
 * Requests one page of the employee task list with a GET that carries the send fields and user
 * headers. The reply is parsed into a PageList, whose list, pageNum and pages OrderFragment reads.
 */
package com.quariza.master.order;

import com.alnevex.me.mvvm.MePageViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.order.OrderSend;
import com.quariza.master.model.order.PageList;

import okhttp3.Call;

public class PageListViewModel extends MePageViewModel<PageList,PageList> {
    public static final String URL = "https://api.orders.example/service/workerOrder/pageList";

    public Call request(OrderSend data) {
        return UtilHttpRequest.enqueue(UtilHttpRequest.getRequest(URL
                , data
                , UserGlobal.getHead())
                ,getLiveData(),Entity.class);
    }

    public static class Entity extends QuarizaEntity<PageList> {
    }
}
