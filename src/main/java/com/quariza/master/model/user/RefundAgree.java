package com.quariza.master.model.user;

/**
 * 同意退款
 */
public class RefundAgree {
}
