/*
 * Sends a cash-out application as a POST with the user's auth headers. The parsed result is pushed
 * into this view model's live data, and observers of that data receive it.
 */
package com.quariza.master.user.wallet;

import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.user.CashOutSend;

import okhttp3.Call;

public class CashOutViewModel extends MeHttpViewModel<Object> {
    public static final String URL = "https://api.example/app/withdraw/apply";

    public Call request(CashOutSend send) {
        // The returned okhttp Call lets the caller cancel the request.
        return UtilHttpRequest.enqueue(UtilHttpRequest.postRequest(URL, send, UserGlobal.getHead()),
                getLiveData(), CashOutViewModel.Entity.class);
    }

    /**
     * Concrete subclass that gives the parser a runtime type, since the generic payload type is
     * erased.
     */
    public static class Entity extends QuarizaEntity<Object> {

    }
}
