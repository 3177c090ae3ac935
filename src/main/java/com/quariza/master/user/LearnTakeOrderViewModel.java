/*
 * Fetches the learn-to-take-orders article with a parameterless GET carrying the user's header,
 * and posts the parsed LearnTakeOrder to its LiveData.
 */
package com.quariza.master.user;

import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.user.LearnTakeOrder;

import okhttp3.Call;

/**
 * 学习接单的文章，GET；UserFragment 收到后用 MeHtmlActivity 显示
 */
public class LearnTakeOrderViewModel extends MeHttpViewModel<LearnTakeOrder> {

    public static final String URL = "https://api.service-host.example/app/public/getLearnTakeOrder";

    /**
     * Overrides the no-argument request, so callers pass no send object; each call enqueues a
     * fresh request.
     */
    @Override
    public Call request() {
        return UtilHttpRequest.enqueue(UtilHttpRequest.getRequest(URL, null, UserGlobal.getHead()), getLiveData(), Entity.class);
    }

    public static class Entity extends QuarizaEntity<LearnTakeOrder> {
    }
}
