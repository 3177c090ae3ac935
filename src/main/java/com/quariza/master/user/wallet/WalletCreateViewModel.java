/*
 * Opens a wallet for the current user by POSTing a WalletCreateSend with auth headers. The untyped
 * result goes to this model's live data.
 */
package com.quariza.master.user.wallet;

import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.user.WalletCreateSend;

import okhttp3.Call;

/**
 * 创建钱包请求
 */

public class WalletCreateViewModel extends MeHttpViewModel<Object> {
    public static final String URL = "https://api.example/app/user/wallet/createWalletAccountInfo";

    public Call request(WalletCreateSend walletCreateSend) {
        // The returned Call can be cancelled. Success or failure reaches whoever observes
        // getLiveData().
        return UtilHttpRequest.enqueue(UtilHttpRequest.postRequest(URL, walletCreateSend, UserGlobal.getHead()),
                getLiveData(), Entity.class);
    }

    public static class Entity extends QuarizaEntity<Object> {

    }
}
