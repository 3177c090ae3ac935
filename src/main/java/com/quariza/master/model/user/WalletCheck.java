/*
 * Wallet summary amounts. The outer class has no fields of its own and only holds the nested
 * WalletAmount type.
 */
package com.quariza.master.model.user;

/**
 * walletId: 14,
 * coinNum: 0,
 * balance: "0.008",
 * depositMoney: 8,
 * overdueMoney: 0,
 * bounty: 0,
 */
public class WalletCheck {
    /**
     * balance is a string, while the other amounts are doubles.
     */
    public class WalletAmount {
        public double walletId;
        public double coinNum;
        public String balance;
        public double depositMoney;
        public double overdueMoney;
        public double bounty;
    }
}
