/*
 * Holds an order id and a refusal reason, both set through the constructor.
 */
package com.quariza.master.model.user;

public class RefundRefuseSend {
    public int orderId;
    public String reason;

    public RefundRefuseSend(int orderId, String reason) {
        this.orderId = orderId;
        this.reason = reason;
    }
}
