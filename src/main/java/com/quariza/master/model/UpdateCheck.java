/*
 * Holds one app-version record and sends the upgrade check. request builds a request from URL and
 * an UpdateCheckSend, then enqueues it with the reply parsed as Entity, whose data field is an
 * UpdateCheck.
 */
package com.quariza.master.model;

import com.alnevex.me.okhttp.OnHttpResponse;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.model.global.QuarizaEntity;

import okhttp3.Call;
import okhttp3.Request;

public class UpdateCheck {
    public static final String URL = "https://api.example/app/public/appVersion/checkUpgrade";

    public int id;
    public int osType;
    public String appType;
    public int baseLineVersion;
    public String versionName;
    public int version;
    public String downloadUrl;
    public String introduce;
    public int fileSize;
    public String isForceUpdate;
    public String creator;
    public String createTime;
    public String isDel;
    public String isUpdate;

    /**
     * Registers Entity as the parse target before enqueueing, so the response must have the
     * head/data envelope of QuarizaEntity.
     */
    public static Call request(UpdateCheckSend data, OnHttpResponse<UpdateCheck> response) {
        response.setClass(Entity.class);
        Request request = UtilHttpRequest.getRequest(URL, data, null);
        // The enqueued Call is returned so the caller keeps a handle on the request.
        return UtilHttpRequest.enqueue(request, response, null, 0);
    }

    /**
     * Entity fixes the type parameter to a concrete class, since the generic type alone is erased
     * at runtime and could not guide parsing.
     */
    public static class Entity extends QuarizaEntity<UpdateCheck> {
    }
}
