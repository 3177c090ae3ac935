/*
 * Holds one refund id, given through the only constructor.
 */
package com.quariza.master.model.user;

public class RefundDetailSend {
    public int refundId;

    public RefundDetailSend(int refundId) {
        this.refundId = refundId;
    }
}
