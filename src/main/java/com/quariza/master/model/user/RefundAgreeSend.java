/*
 * Holds one order id, given through the only constructor.
 */
package com.quariza.master.model.user;

public class RefundAgreeSend {
    public int orderId;

    public RefundAgreeSend(int orderId) {
        this.orderId = orderId;
    }
}
