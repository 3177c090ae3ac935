/*
 * Holds one bank card id, given through the only constructor.
 */
package com.quariza.master.model.user;

public class BankCardRelieveSend {
    public int bankCardId;

    public BankCardRelieveSend(int bankCardId) {
        this.bankCardId = bankCardId;
    }
}
