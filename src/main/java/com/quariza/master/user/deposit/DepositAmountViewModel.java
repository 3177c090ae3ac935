/*
 * Asks the server whether the deposit has been paid. request sends a GET with no parameters and
 * the headers from UserGlobal, then parses the reply as Entity into this view model's live data,
 * where DepositFragment's observer reads it.
 */
package com.quariza.master.user.deposit;

import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.user.DepositAmount;

import okhttp3.Call;

/**
 * 查看是否已充值保证金
 */

public class DepositAmountViewModel extends MeHttpViewModel<DepositAmount> {

    public static final String URL = "https://api.deposit-service.example/app/provider/checkIsDeposit";

    public Call request() {
        return UtilHttpRequest.enqueue(UtilHttpRequest.getRequest(URL, null, UserGlobal.getHead()), getLiveData(), Entity.class);
    }

    public static class Entity extends QuarizaEntity<DepositAmount>{}

}
