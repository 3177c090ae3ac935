/*
 * Posts an offline deposit payment. request sends DepositRechargeOfflineSend as the POST body with
 * the user headers from UserGlobal. The reply is parsed as Entity into this view model's live
 * data, where DepositRechargeOfflineFragment's observer handles it.
 */
package com.quariza.master.user.deposit;

import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.user.DepositRechargeOfflineSend;

import okhttp3.Call;

/**
 * 离线缴款
 */

public class DepositRechargeOfflineViewModel extends MeHttpViewModel<DepositRechargeOffline> {

    public static final String URL = "https://api.deposit-service.example/app/provider/payDepositByOffline";

    public Call request(DepositRechargeOfflineSend send) {
        return UtilHttpRequest.enqueue(UtilHttpRequest.postRequest(URL, send, UserGlobal.getHead()), getLiveData(), Entity.class);
    }

    public static class Entity extends QuarizaEntity<DepositRechargeOffline>{}

}
