package com.quariza.master.model.user;

/**
 * 质保退款
 */
public class DepositRefund {
}
