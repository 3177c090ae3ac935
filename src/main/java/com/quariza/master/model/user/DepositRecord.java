/*
 * Holds one deposit top-up record with its audit fields, plus two getters that turn stored codes
 * into display labels.
 */
package com.quariza.master.model.user;

public class DepositRecord {

    public int status; // 审核状态
    public String payCode; // 支付单号
    public String money; // 充值金额
    public String returnType; // 充值方式
    public String bank; // 银行类型
    public String bankNo; // 银行号
    public String remitter; // 汇款人
    public String payee; // 收款人
    public String payType; // 支付方式
    public String returnCode; // 返回码
    public String payTime; // 支付时间
    public String remark;

    public String applyTime;
    public String auditor;
    public String auditTime;
    public String auditDate;

    /**
     * Needs returnType to be set; "1", "2" and "3" give the three recharge-method labels, and any
     * other value, such as "4" or "", gives the unknown label.
     */
    public String getReturnType() {
        if (this.returnType.equals("1"))
            return "银联";
        else if (this.returnType.equals("2"))
            return "支付宝";
        else if (this.returnType.equals("3"))
            return "微信";
        return "未知";
    }

    public String getStatusDesc() {
        // Status 1 means awaiting review, 2 passed and 3 rejected; 0 or any other number gives the
        // unknown label.
        if (this.status == 1) {
            return "待审核";
        } else if (this.status == 2) {
            return "审核通过";
        } else if (this.status == 3) {
            return "审核不通过";
        } else {
            return "未知";
        }
    }
}
