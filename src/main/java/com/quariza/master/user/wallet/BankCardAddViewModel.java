/*
 * Saves a new bank card by POSTing the filled BankCardAddSend with the user's headers. The reply
 * is parsed as Entity, and its BankCardAdd payload is posted to live data, where
 * BankCardAddFragment's observer reacts. The returned Call allows cancellation.
 */
package com.quariza.master.user.wallet;

import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.user.BankCardAdd;
import com.quariza.master.model.user.BankCardAddSend;

import okhttp3.Call;

public class BankCardAddViewModel extends MeHttpViewModel<BankCardAdd> {
    public static final String URL = "https://api.cardapp.example/app/user/bank/cards/saveWalletUserBankCards";

    public static class Entity extends QuarizaEntity<BankCardAdd> {}

    public Call request(BankCardAddSend send) {
        return UtilHttpRequest.enqueue(
            UtilHttpRequest.postRequest(URL, send, UserGlobal.getHead()),
            getLiveData(), Entity.class);
    }
}
