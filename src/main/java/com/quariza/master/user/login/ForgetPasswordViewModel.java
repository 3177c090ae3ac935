/*
 * Sends the password reset as a PUT whose body is the ForgetPasswordSend, with the user's header,
 * and posts the parsed ForgetPassword to its LiveData for ForgetPasswordFragment's observer.
 */
package com.quariza.master.user.login;

import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.user.ForgetPassword;
import com.quariza.master.model.user.ForgetPasswordSend;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 忘记密码：凭短信验证码 PUT 新密码
 */
public class ForgetPasswordViewModel extends MeHttpViewModel<ForgetPassword> {

    public final static String URL = "https://service.example/app/public/user/forgetPassword";

    /**
     * The Request is built first and then enqueued; the returned Call goes back to the caller.
     */
    public Call request(ForgetPasswordSend send) {
        Request request = UtilHttpRequest.putRequest(URL, send, UserGlobal.getHead());
        return UtilHttpRequest.enqueue(request, getLiveData(), Entity.class);
    }

    public static class Entity extends QuarizaEntity<ForgetPassword> {
    }
}
