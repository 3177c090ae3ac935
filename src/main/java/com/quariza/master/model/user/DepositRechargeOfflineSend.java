/*
 * Holds an offline top-up: the remitting bank details, payer, amount, payment entry type and
 * remark.
 */
package com.quariza.master.model.user;

public class DepositRechargeOfflineSend {
    public String bank; // 银行类型
    public String bankNo; // 银行号
    public String remitter; // 汇款人
    public double money; // 金额
    public int payEntryType; // 付款方式类型
    public String remark;
}
