/*
 * Submits an online deposit recharge. request POSTs DepositRechargeSend with the user headers and
 * passes payType as the extra enqueue argument, which DepositRechargeFragment's observer receives
 * as tag. The reply is typed Object, and the fragment either turns it into a string or serialises
 * it to JSON.
 */
package com.quariza.master.user.deposit;

import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.user.DepositRechargeSend;

import okhttp3.Call;

/**
 * 充值保证金
 */

public class DepositRechargeViewModel extends MeHttpViewModel<Object> {

    public static final String URL = "https://api.deposit-service.example/app/provider/payDeposit";

    public Call request(DepositRechargeSend send, int payType) {
        return UtilHttpRequest.enqueue(UtilHttpRequest.postRequest(URL, send, UserGlobal.getHead()), getLiveData(), Entity.class, payType);
    }

    public static class Entity extends QuarizaEntity<Object>{}

}
