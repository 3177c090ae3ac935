/*
 * Submits the edited service settings for the current provider. The body goes as a PUT with the
 * user headers, and the parsed result is posted to this model's live data.
 */
package com.quariza.master.user.info;

import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.user.UpdateServiceSend;

import okhttp3.Call;

public class UpdateServiceViewModel extends MeHttpViewModel<Object> {
    public static final String URL = "https://api.example/app/provider/person/updateServiceInfo";

    /**
     * The Entity class tells UtilHttpRequest how to parse the reply. Observers receive the result
     * through getLiveData().
     */
    public Call request(UpdateServiceSend updateServiceSend) {
        return UtilHttpRequest.enqueue(
                UtilHttpRequest.putRequest(URL, updateServiceSend, UserGlobal.getHead()), getLiveData(), Entity.class);
    }

    public static class Entity extends QuarizaEntity<Object> {
    }
}
