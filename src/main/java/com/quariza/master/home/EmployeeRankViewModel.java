/*
 * Requests one page of the employee ranking with the given PageSend and the user's headers. The
 * reply is a Page, while the view model's list holds EmployeeRank items that the activity sets or
 * appends.
 */
package com.quariza.master.home;

import com.alnevex.me.mvvm.MePageViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.PageSend;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.home.EmployeeRank;

import okhttp3.Call;

public class EmployeeRankViewModel extends MePageViewModel<EmployeeRank, EmployeeRank.Page> {

    public static final String URL = "https://api.service-host.example/app/get_employee_rank";

    public Call request(PageSend body) {
        return UtilHttpRequest.enqueue(
                UtilHttpRequest.getRequest(URL, body, UserGlobal.getHead()),
                getLiveData(),
                Entity.class);
    }
    /**
     * Fixes the page reply type for the parser.
     */
    public static class Entity extends QuarizaEntity<EmployeeRank.Page> {

    }
}
