/*
 * Fetches a service code with a GET of the given send object and the headers from
 * UserGlobal.getHead(), then passes the parsed ServiceCode to this view model's live data.
 */
package com.quariza.master.order;

import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.order.ServiceCode;
import com.quariza.master.model.order.ServiceCodeSend;

import okhttp3.Call;

public class ServiceCodeViewModel extends MeHttpViewModel<ServiceCode> {
    public static final String URL = "https://api.orders.example/service/provider/getServiceCode";

    public Call request(ServiceCodeSend data){
        return UtilHttpRequest.enqueue(UtilHttpRequest.getRequest(URL
                , data
                , UserGlobal.getHead())
                ,getLiveData(),Entity.class);
    }

    /**
     * Concrete wrapper class handed to enqueue so the reply can be parsed as a ServiceCode.
     */
    public static class Entity extends QuarizaEntity<ServiceCode> {
    }
}
