/*
 * Holds one bank card id, given through the only constructor.
 */
package com.quariza.master.model.user;

public class BankCardDefaultSend {
    public int bankCardId;

    public BankCardDefaultSend(int bankCardId) {
        this.bankCardId = bankCardId;
    }
}
