package com.quariza.master.model.user;

/**
 * oldPwd 旧密码  必需
 * newPwd  新密码  必需
 */
public class UpdatePasswordSend {
    /**
     * Both fields are required by the server; sent as plain strings.
     */
    public String oldPwd;
    public String newPwd;
}
