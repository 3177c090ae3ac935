package com.quariza.master.model.user;

/**
 * oldPwd 旧密码  必需
 * newPwd  新密码  必需
 */
public class UpdateWalletPasswordSend {
    /**
     * Same shape as UpdatePasswordSend, but used for the wallet password.
     */
    public String oldPwd;
    public String newPwd;
}
