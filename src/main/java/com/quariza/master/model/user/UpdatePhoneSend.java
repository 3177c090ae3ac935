package com.quariza.master.model.user;

/**
 * phone   手机号 必需
 * smsCode  短信验证码  必需
 */
public class UpdatePhoneSend {
    /**
     * The code must be the SMS code sent to the new phone number.
     */
    public UpdatePhoneSend(String phone, String smsCode) {
        this.phone = phone;
        this.smsCode = smsCode;
    }

    public String phone;
    public String smsCode;
}
