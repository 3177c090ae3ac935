/*
 * Holds a new card's details; isDefault starts as "0" and userSource as "1".
 */
package com.quariza.master.model.user;

public class BankCardAddSend {

    public int bankId;
    public String cardNo;
    public String cardHolder;
    public String remark;
    public String isDefault = "0";
    public String userSource = "1";
}
