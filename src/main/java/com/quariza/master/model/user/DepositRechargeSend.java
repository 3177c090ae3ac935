/*
 * Holds an online deposit top-up: amount, pay password and payment type code.
 */
package com.quariza.master.model.user;

public class DepositRechargeSend {
    public double money; // 金额
    public String payPwd; // 支付密码
    public int payType; // 付款方式类型

    // 把界面选项下标 0、1、2 转换为付款方式类型 6、2、1
    public void setPayType(int type) {
        // Any other index leaves payType as it was, which is 0 on a new object.
        if (type == 0) {
            this.payType = 6;
        } else if (type == 1) {
            this.payType = 2;
        } else if (type == 2) {
            this.payType = 1;
        }
    }
}
