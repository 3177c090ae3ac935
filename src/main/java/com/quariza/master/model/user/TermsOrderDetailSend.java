/*
 * Request body naming one order by both its id and its code, both set only through the
 * constructor.
 */
package com.quariza.master.model.user;

public class TermsOrderDetailSend {
    public TermsOrderDetailSend(String orderId ,String orderCode) {
        this.orderId = orderId;
        this.orderCode = orderCode;
    }

    public String orderId;
    public String orderCode;
}
