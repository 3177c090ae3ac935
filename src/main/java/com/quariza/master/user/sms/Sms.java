/*
 * Requests an SMS verification code in two variants: request posts SmsSend to URL, and qbRequest
 * sends it as a GET to QBURL, both with the user header from UserGlobal. Each variant also has an
 * overload that takes a TextView and a Lifecycle. When a response arrives, that overload starts a
 * 30-step countdown on the button and shows a "code sent" toast.
 */
package com.quariza.master.user.sms;

import android.arch.lifecycle.Lifecycle;
import android.widget.TextView;

import com.alnevex.me.okhttp.OnHttpResponse;
import com.alnevex.me.okhttp.UtilHttpRequest;
import com.alnevex.me.util.ToastGlobal;
import com.alnevex.me.util.UnitSmsBtn;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.model.global.QuarizaEntity;
import com.quariza.master.model.user.SmsSend;

public class Sms{

    public static final String URL = "https://api.example/app/public//user/getSmsCode";
    public static final String QBURL = "https://api.example/app/user/wallet/getPaySmsCode";
    /**
     * Wrapper type given to the response so the JSON reply is parsed as a QuarizaEntity of Sms.
     */
    public static class Entity extends QuarizaEntity<Sms>{}

    public static void request(SmsSend send, final TextView btn, final Lifecycle lifecycle){
        request(send, new OnHttpResponse<Sms>() {
            @Override
            public void onResponse(Sms sms, String msg, int code, String codeError) {
                new UnitSmsBtn(btn, "秒", lifecycle).start(30);
                ToastGlobal.get().showToast("验证码已发送");
            }
        });
    }
    public static void request(SmsSend send,final OnHttpResponse<Sms> response){
        // Set before enqueue so the callback knows which wrapper class to parse the reply into.
        response.setClass(Sms.Entity.class);
        UtilHttpRequest.enqueue(UtilHttpRequest.postRequest(URL, send, UserGlobal.getHead()), response, null,0);
    }

    public static void qbRequest(SmsSend send, final TextView btn, final Lifecycle lifecycle){
        qbRequest(send, new OnHttpResponse<Sms>() {
            @Override
            public void onResponse(Sms sms, String msg, int code, String codeError) {
                new UnitSmsBtn(btn, "秒", lifecycle).start(30);
                ToastGlobal.get().showToast("验证码已发送");
            }
        });
    }
    public static void qbRequest(SmsSend send,final OnHttpResponse<Sms> response){
        response.setClass(Sms.Entity.class);
        UtilHttpRequest.enqueue(UtilHttpRequest.getRequest(QBURL, send, UserGlobal.getHead()), response, null,0);
    }

}
