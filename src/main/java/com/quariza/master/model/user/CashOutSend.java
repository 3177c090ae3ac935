/*
 * Holds a withdrawal: the target card id, wallet password and amount.
 */
package com.quariza.master.model.user;

/**
 * 提现
 */
public class CashOutSend {
    public int bankCardId;
    public String walletPwd;
    public double withdrawMoney; //提现金额
}
