/*
 * Fetches the banks the user can pick from, with a parameterless GET carrying user headers. The
 * parsed list of BankType.Page is the model that BankCardAddFragment draws as radio rows and later
 * indexes by the selected position.
 */
package com.quariza.master.user.wallet;

import com.alnevex.me.mvvm.MePageViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.user.BankType;

import java.util.List;

import okhttp3.Call;

public class BankTypeViewModel extends MePageViewModel<BankType, List<BankType.Page>> {
    public static final String URL = "https://api.cardapp.example/app/bank/getAllBankInfo";

    public static class Entity extends QuarizaEntity<List<BankType.Page>> {}

    public Call request() {
        return UtilHttpRequest.enqueue(
            UtilHttpRequest.getRequest(URL, null, UserGlobal.getHead()),
            getLiveData(), Entity.class);
    }
}
