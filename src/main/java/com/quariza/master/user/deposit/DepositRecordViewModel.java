/*
 * Fetches deposit records for the list screen, sending the user's headers. Tab 0 requests payment
 * records and any other tab requests refund records. The parsed list goes to the view model's live
 * data, and Entity gives the response type to parse.
 */
package com.quariza.master.user.deposit;

import com.alnevex.me.mvvm.MeListViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.user.DepositRecord;

import java.util.List;

import okhttp3.Call;

public class DepositRecordViewModel extends MeListViewModel<DepositRecord> {
    public static final String URL_recharge = "https://api.master-app.example/app/provider/getDepositPay";
    public static final String URL_refund = "https://api.master-app.example/app/provider/getDepositReturn";

    public Call request(int tabs) {
        // No parameters are sent, so the URL alone decides which list is returned.
        return UtilHttpRequest.enqueue(UtilHttpRequest.getRequest(tabs==0?URL_recharge:URL_refund, null, UserGlobal.getHead()), getLiveData(), Entity.class);
    }

    public static class Entity extends QuarizaEntity<List<DepositRecord>> {
    }
}
