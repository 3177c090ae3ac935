package com.quariza.master.model.user;

/**
 * 设置默认银行卡
 */
public class BankCardDefault {
}
