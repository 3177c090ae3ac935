/*
 * Holds a login name, new password, SMS code and user type.
 */
package com.quariza.master.model.user;

public class ForgetPasswordSend {
    public String loginName;
    public String newPass;
    public String smsCode;
    public int userType;
}
