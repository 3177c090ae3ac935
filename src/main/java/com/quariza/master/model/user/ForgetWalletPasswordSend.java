/*
 * Holds a new wallet password and an SMS code, both set through the only constructor.
 */
package com.quariza.master.model.user;

public class ForgetWalletPasswordSend {

    public String newPassword;
    public String smsCode;

    public ForgetWalletPasswordSend(String newPassword, String smsCode) {
        this.newPassword = newPassword;
        this.smsCode = smsCode;
    }
}
