/*
 * Sends the edited verification record as a PUT to URL with the user's headers from UserGlobal,
 * and delivers the parsed reply into this view model's live data, where AuthModifyFragment's
 * observer receives it.
 */
package com.quariza.master.user.info;

import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.user.AuthModify;
import com.quariza.master.model.user.AuthModifySend;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 修改认证信息
 */

public class AuthModifyViewModel extends MeHttpViewModel<AuthModify> {

    public static final String URL = "https://master.example/api/user/person/modifyAuthInfo";

    /**
     * A concrete subclass gives the parser a real Class for the generic QuarizaEntity<AuthModify>,
     * which type erasure would otherwise hide.
     */
    public static class Entity extends QuarizaEntity<AuthModify> {}

    /**
     * The returned Call is ignored by AuthModifyFragment.
     */
    public Call request(AuthModifySend param) {
        Request request = UtilHttpRequest.putRequest(URL, param, UserGlobal.getHead());
        return UtilHttpRequest.enqueue(request, getLiveData(), Entity.class);
    }
}
