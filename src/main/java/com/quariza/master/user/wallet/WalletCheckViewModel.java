/*
 * Fetches the current user's wallet state with an authenticated GET. The WalletAmount result is
 * delivered through this view model's live data.
 */
package com.quariza.master.user.wallet;

import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.user.WalletCheck;

import okhttp3.Call;

public class WalletCheckViewModel extends MeHttpViewModel<WalletCheck.WalletAmount> {
    public static final String URL = "https://api.example/app/user/wallet/check";

    public Call request() {
        // No query parameters are sent; the user is identified only by the headers from
        // UserGlobal.getHead().
        return UtilHttpRequest.enqueue(UtilHttpRequest.getRequest(URL, null, UserGlobal.getHead()),
                getLiveData(), Entity.class);
    }

    public static class Entity extends QuarizaEntity<WalletCheck.WalletAmount> {

    }
}
