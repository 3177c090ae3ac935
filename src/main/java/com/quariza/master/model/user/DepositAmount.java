/*
 * Holds the deposit flag and amount returned for the user.
 */
package com.quariza.master.model.user;

/**
 * 质保金额
 */
public class DepositAmount {

    public String isDeposit; // 是否是质保客户
    public double depositMoney; // 质保金额
}
