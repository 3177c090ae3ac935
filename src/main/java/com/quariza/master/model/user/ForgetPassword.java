package com.quariza.master.model.user;

/**
 * 忘记密码
 */
public class ForgetPassword {
}
