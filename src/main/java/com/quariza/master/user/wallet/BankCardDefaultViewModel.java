/*
 * Marks a bank card as the default with a GET request carrying the send object and user headers.
 * The tag is handed back with the response, so CashOutFragment passes the tapped checkbox and its
 * observer knows which row to check on success.
 */
package com.quariza.master.user.wallet;

import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.user.BankCardDefault;
import com.quariza.master.model.user.BankCardDefaultSend;

import okhttp3.Call;

public class BankCardDefaultViewModel extends MeHttpViewModel<BankCardDefault> {
    public static final String URL = "https://api.cardapp.example/app/user/bank/cards/setUserBankCardsDefault";

    public static class Entity extends QuarizaEntity<BankCardDefault> {}

    public Call request(BankCardDefaultSend bankCardDefaultSend, Object tag) {
        return UtilHttpRequest.enqueue(
            UtilHttpRequest.getRequest(URL, bankCardDefaultSend, UserGlobal.getHead()),
            getLiveData(), Entity.class, tag);
    }
}
