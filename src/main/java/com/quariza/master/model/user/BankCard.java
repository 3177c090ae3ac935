/*
 * Holds one bound bank card; two cards are equal when their bankCardId values match.
 */
package com.quariza.master.model.user;

/**
 * 我的银行卡
 */
public class BankCard {

    public String bankLogo;
    public int bankCardId;
    public String cardNo;
    public String cardEndNo;
    public String cardHolder;
    public String remark;
    public String isDefault;

    @Override
    public boolean equals(Object object) {
        if (object instanceof BankCard) {
            BankCard _object = (BankCard) object;
            return _object.bankCardId == this.bankCardId;
        }
        // An argument that is not a BankCard falls back to Object identity, so it never equals
        // this card.
        return super.equals(object);
    }
}
