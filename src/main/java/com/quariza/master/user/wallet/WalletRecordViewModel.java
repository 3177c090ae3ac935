/*
 * Fetches one page of wallet transaction records with an authenticated GET. The paged base class
 * keeps the list that the fragment updates with setData and addData.
 */
package com.quariza.master.user.wallet;

import com.alnevex.me.mvvm.MePageViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.PageSend;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.user.WalletRecord;

import okhttp3.Call;

public class WalletRecordViewModel extends MePageViewModel<WalletRecord, WalletRecord.Page> {
    public static final String URL = "https://api.example/app/user/wallet/getWalletTradeLogList";

    public Call request(PageSend pageSend) {
        // PageSend is passed as the GET parameters, so the page requested follows whatever the
        // PageSend carries.
        return UtilHttpRequest.enqueue(UtilHttpRequest.getRequest(URL, pageSend, UserGlobal.getHead()),
                getLiveData(), Entity.class);
    }

    public static class Entity extends QuarizaEntity<WalletRecord.Page> {

    }
}
