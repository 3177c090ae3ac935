/*
 * Loads the user's bound bank cards with a parameterless GET carrying user headers. The reply is
 * parsed as a list of BankCard and becomes the model that CashOutFragment renders, indexes by
 * radio position, and trims after unbinding.
 */
package com.quariza.master.user.wallet;

import com.alnevex.me.mvvm.MeListViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.user.BankCard;

import java.util.List;

import okhttp3.Call;

public class BankCardViewModel extends MeListViewModel<BankCard> {
    public static final String URL = "https://api.cardapp.example/app/user/bank/cards/getWalletUserBankCardsList";

    public static class Entity extends QuarizaEntity<List<BankCard>> {}

    public Call request() {
        return UtilHttpRequest.enqueue(
            UtilHttpRequest.getRequest(URL, null, UserGlobal.getHead()),
            getLiveData(), Entity.class);
    }
}
