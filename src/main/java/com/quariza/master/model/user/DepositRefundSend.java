package com.quariza.master.model.user;

/**
 * Deposit refund request with the payee's bank details.
 */
public class DepositRefundSend {
    public String bank; // 银行类型
    public String bankNo; // 银行号
    public double money; // 金额
    public String payee; // 收款人

    public int returnType; // 返回方式
    public String remark;
}
