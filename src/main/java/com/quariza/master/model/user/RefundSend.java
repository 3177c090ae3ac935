/*
 * Holds a paged refund query; the no-argument form asks for page 1 of 10 with an empty status.
 */
package com.quariza.master.model.user;

public class RefundSend {
    public String refundStatus = "";
    public int pageNum = 1;
    public int pageSize = 10;

    public RefundSend() {
    }

    public RefundSend(int pageNum, String status) {
        this.pageNum = pageNum;
        this.refundStatus = status;
    }
}
