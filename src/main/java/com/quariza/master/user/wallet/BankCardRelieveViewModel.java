/*
 * Unbinds a bank card through a GET request carrying the card id and user headers. The list
 * position is passed through as the response tag, so CashOutFragment's observer can drop exactly
 * that row from its cached list and redraw after success.
 */
package com.quariza.master.user.wallet;

import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.user.BankCardRelieve;
import com.quariza.master.model.user.BankCardRelieveSend;

import okhttp3.Call;

public class BankCardRelieveViewModel extends MeHttpViewModel<BankCardRelieve> {
    public static final String URL = "https://api.cardapp.example/app/user/bank/cards/relieveWalletUserBankCards";

    public static class Entity extends QuarizaEntity<BankCardRelieve> {}

    public Call request(BankCardRelieveSend bankCardRelieveSend, int position) {
        return UtilHttpRequest.enqueue(
            UtilHttpRequest.getRequest(URL, bankCardRelieveSend, UserGlobal.getHead()),
            getLiveData(), Entity.class, position);
    }
}
