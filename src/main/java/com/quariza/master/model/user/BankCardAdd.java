package com.quariza.master.model.user;

/**
 * 添加银行卡
 */
public class BankCardAdd {
}
