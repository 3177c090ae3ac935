/*
 * Loads the provider's current service settings as a PersonGer through a parameterless GET with
 * the user's header, delivered via the inherited LiveData.
 */
package com.quariza.master.user;

import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.goods.PersonGer;

import okhttp3.Call;

/**
 * 当前的服务设置（服务项目、时间、城市、区域、自我介绍），GET
 */
public class PersonGerServiceInfo extends MeHttpViewModel<PersonGer> {

    public static final String URL = "https://api.example/app/provider/person/getServiceInfo";

    /**
     * The response JSON is parsed as Entity, the QuarizaEntity wrapper around PersonGer.
     */
    @Override
    public Call request() {
        return UtilHttpRequest.enqueue(UtilHttpRequest.getRequest(URL, null, UserGlobal.getHead()), getLiveData(), Entity.class);
    }

    public static class Entity extends QuarizaEntity<PersonGer> {
    }
}
