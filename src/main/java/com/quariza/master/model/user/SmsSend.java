/*
 * Request body for an SMS code: the login name, the verification purpose code and a user type, all
 * set by the constructor.
 */
package com.quariza.master.model.user;

/**
 * {
 * "authType": 1,//Integer 短信验证类型：1：登录,2：注册,3：修改用户信息,4:密码找回
 * "loginName": ""//String 登录名
 * }
 */
public class SmsSend {
    public SmsSend(String loginName, int authType, int userType) {
        this.loginName = loginName;
        this.authType = authType;
        this.userType = userType;
    }

    public String loginName;
    public int authType;
    /**
     * The default 2 is always overwritten by the only constructor.
     */
    public int userType = 2;
}
