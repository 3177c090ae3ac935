/*
 * Request body pairing an order id with a refusal reason, both set by the constructor.
 */
package com.quariza.master.model.user;

public class TermsRefundRefuseSend {
    public TermsRefundRefuseSend(String orderId, String reason) {
        this.orderId = orderId;
        this.reason = reason;
    }

    public String orderId; //订单号
    public String reason; //拒绝原因
}
