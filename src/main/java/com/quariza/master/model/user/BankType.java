/*
 * Only the inner Page class has fields: one bank's id, name, logo and delete flag.
 */
package com.quariza.master.model.user;

/**
 * 银行列表
 */
public class BankType {

    public class Page {
        public int bankId;
        public String bankName;
        public String bankLogo;
        public String delFlag;
    }
}
