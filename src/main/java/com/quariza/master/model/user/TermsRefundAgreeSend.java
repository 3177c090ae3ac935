/*
 * Request body carrying only an order id, set by the constructor.
 */
package com.quariza.master.model.user;

public class TermsRefundAgreeSend {
    public TermsRefundAgreeSend(String orderId) {
        this.orderId = orderId;
    }

    public String orderId; //订单号
}
