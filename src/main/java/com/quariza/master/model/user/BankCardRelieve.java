package com.quariza.master.model.user;

/**
 * 解绑银行卡
 */
public class BankCardRelieve {
}
