/*
 * Holds a single order id, given through the only constructor.
 */
package com.quariza.master.model.home.quote;

public class TermsOrderQuoteSend {
    public String orderId;
    public TermsOrderQuoteSend(String orderId) {
        this.orderId = orderId;
    }
}
