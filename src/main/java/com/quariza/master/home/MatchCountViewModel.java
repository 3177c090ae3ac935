/*
 * Fetches the open match-order count with a GET to URL that has no parameters and carries
 * UserGlobal's header; the parsed result is posted to the live data that HomeFragment observes.
 */
package com.quariza.master.home;

import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.home.MatchCount;

import okhttp3.Call;

public class MatchCountViewModel extends MeHttpViewModel<MatchCount>
{
    public static final String URL = "https://server.example/app/order/getMatchOrderNum";

    @Override
    public Call request()
    {
        return UtilHttpRequest.enqueue(UtilHttpRequest.getRequest(URL, null, UserGlobal.getHead()), getLiveData(), Entity.class);
    }

    /**
     * A concrete subclass gives enqueue a plain Class for the generic response type, which Java
     * cannot write as a class literal.
     */
    public static class Entity extends QuarizaEntity<MatchCount>
    {

    }
}
