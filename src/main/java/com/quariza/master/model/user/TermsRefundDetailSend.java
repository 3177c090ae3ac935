/*
 * Request body carrying only an order id, set by the constructor.
 */
package com.quariza.master.model.user;

public class TermsRefundDetailSend {
    public TermsRefundDetailSend(String orderId) {
        this.orderId = orderId;
    }

    public String orderId; //订单号
}
