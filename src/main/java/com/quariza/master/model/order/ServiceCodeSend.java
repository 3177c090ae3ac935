/*
 * Holds one order id, given through the only constructor.
 */
package com.quariza.master.model.order;

public class ServiceCodeSend {
    public String orderId;

    public ServiceCodeSend(String orderId) {
        this.orderId = orderId;
    }
}
