package com.quariza.master.model.user;

/**
 * 注册
 */
public class Register {
}
