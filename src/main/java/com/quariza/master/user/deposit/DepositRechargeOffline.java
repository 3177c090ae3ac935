package com.quariza.master.user.deposit;

/**
 * 离线缴费
 */

public class DepositRechargeOffline {

}
