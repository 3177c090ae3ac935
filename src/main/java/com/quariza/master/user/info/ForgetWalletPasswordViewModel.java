/*
 * Posts the new wallet password and SMS code to URL with the user's headers from UserGlobal; the
 * parsed reply goes into live data observed by ForgetWalletPasswordFragment.
 */
package com.quariza.master.user.info;

import com.alnevex.me.mvvm.MeHttpViewModel;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.user.ForgetWalletPassword;
import com.quariza.master.model.user.ForgetWalletPasswordSend;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 忘记钱包密码
 */

public class ForgetWalletPasswordViewModel extends MeHttpViewModel<ForgetWalletPassword> {

    public static final String URL = "https://master.example/api/user/wallet/updatePayPasswordByForget";

    /**
     * Concrete subclass so the parser gets a Class for QuarizaEntity<ForgetWalletPassword> despite
     * type erasure.
     */
    public static class Entity extends QuarizaEntity<ForgetWalletPassword> {}

    public Call request(ForgetWalletPasswordSend forgetWalletPasswordSend) {
        Request request = UtilHttpRequest.postRequest(URL, forgetWalletPasswordSend, UserGlobal.getHead());
        return UtilHttpRequest.enqueue(request, getLiveData(), Entity.class);
    }
}
