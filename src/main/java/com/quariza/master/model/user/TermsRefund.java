/*
 * One refund record: amounts as doubles, status and type as int codes. The static nested Page
 * holds one page of records with paging counts.
 */
package com.quariza.master.model.user;

import java.util.List;

public class TermsRefund {

    public String orderId;
    public String refundCode;
    public String remark;
    public String rejectReason;
    public double shouldRefundAmount;
    public double actualRefundAmount;
    public double actualMoney;
    public int id;
    public int refundStatus;
    public String delFlag;
    public String actualRefundTime;
    public String applyTime;
    public int beforeRefundOrderStatus;
    public int type;
    public String reasonType;

    /**
     * Static, unlike TermsOrder.Page, so it can be created without an enclosing TermsRefund.
     */
    public static class Page {
        public int pageNum;
        public int pageSize;
        public int pages;
        public int total;
        public List<TermsRefund> list;
    }
}
