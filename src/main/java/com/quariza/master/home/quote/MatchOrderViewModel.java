/*
 * Fetches the orders available for matching with a GET to URL that has no parameters and carries
 * UserGlobal's header; the parsed list is posted to the live data that MatchOrderFragment
 * observes.
 */
package com.quariza.master.home.quote;

import com.alnevex.me.mvvm.MeListViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.home.quote.MatchOrder;

import java.util.List;

import okhttp3.Call;

public class MatchOrderViewModel extends MeListViewModel<MatchOrder>
{
    public static final String URL = "https://server.example/app/order/matching";

    @Override
    public Call request()
    {
        return UtilHttpRequest.enqueue(UtilHttpRequest.getRequest(URL, null, UserGlobal.getHead()), getLiveData(), Entity.class);
    }

    /**
     * A concrete subclass gives enqueue a plain Class for the generic list response, which Java
     * cannot write as a class literal.
     */
    public static class Entity extends QuarizaEntity<List<MatchOrder>>
    {

    }
}
