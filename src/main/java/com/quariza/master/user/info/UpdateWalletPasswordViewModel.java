/*
 * Submits a wallet payment password change. The old and new passwords are sent as a PUT body with
 * the user headers, and the parsed result is posted to this model's live data.
 */
package com.quariza.master.user.info;

import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.user.UpdateWalletPasswordSend;

import okhttp3.Call;

/**
 * 修改钱包密码
 */

public class UpdateWalletPasswordViewModel extends MeHttpViewModel<Object> {
    public static final String URL = "https://api.example/app/user/wallet/updatePayPassword";
    /**
     * The returned Call lets a caller cancel the request. The result itself reaches observers only
     * through getLiveData().
     */
    public Call request(UpdateWalletPasswordSend walletSettingSend) {
        return UtilHttpRequest.enqueue(
                UtilHttpRequest.putRequest(URL,walletSettingSend, UserGlobal.getHead()),
                getLiveData(), Entity.class);
    }

    public static class Entity extends QuarizaEntity<Object> {
    }
}
