/*
 * Holds one order code, given through the only constructor.
 */
package com.quariza.master.model.order;

public class OrderDetailSend {
    public String orderCode;

    public OrderDetailSend(String orderCode) {
        this.orderCode = orderCode;
    }
}
