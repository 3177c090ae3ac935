/*
 * Loads the profile shown by UserDetailFragment. A positive employee id asks the employee-detail
 * endpoint for that employee; 0 asks the current-user endpoint. Both replies are parsed into
 * UserDetail and posted to this model's live data.
 */
package com.quariza.master.user.info;

import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.user.UserDetail;

import okhttp3.Call;

/**
 * 个人资料，基本信息展示页
 */

public class UserDetailViewModel extends MeHttpViewModel<UserDetail> {
    public static final String URL = "https://api.example/app/user/info";
    public static final String EMPLOYEEURL = "https://api.example/app/employee/detail";

    /**
     * The id is placed in the request only when it is positive, and the URL is chosen by id == 0.
     * A negative id therefore goes to EMPLOYEEURL without employeeId set. For example, 5 sends
     * employeeId 5 to EMPLOYEEURL, while 0 sends an empty UserDetail to URL.
     */
    public Call request(int employeeId) {
        UserDetail userDetail = new UserDetail();
        if(employeeId > 0){
            userDetail.employeeId = employeeId;
        }
        return UtilHttpRequest.enqueue(
                UtilHttpRequest.getRequest(employeeId==0?URL:EMPLOYEEURL, userDetail, UserGlobal.getHead()),
                getLiveData(), Entity.class);
    }

    public static class Entity extends QuarizaEntity<UserDetail> {
    }
}
