package com.quariza.master.model.user;

/**
 * 忘记钱包密码
 */
public class ForgetWalletPassword {
}
