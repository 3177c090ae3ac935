/*
 * Order list entry: order identity, status codes with display names, money kept as strings, and
 * show flags named after each action. The nested Page holds one page of these entries with paging
 * counts, and OrderItemInfos describes each line item.
 */
package com.quariza.master.model.user;

import java.util.List;

public class TermsOrder {
    /**
     * Only these two flags are boolean; the other isShow flags are strings.
     */
    public boolean isShowAgreeRefund;
    public boolean isShowRejectRefund;

    public String orderCode;
    public String orderId;
    public String consumerAddress;
    public String serviceTypeName;
    public String orderType;
    public String orderStatus;
    public String  orderStatusName;

    public String refundStatus;
    public String refundStatusName;
    public String isShowPayAgain;
    public String isShowCancelRefund;

    public String isShowQuote;
    public String isShowCancel;
    public String isShowDelete;
    public String isShowConfirm;
    public String isShowFinishService;
    public String isShowAppointment;
    public String isShowRefund;
    public String isShowEvaluate;
    public String isShowHire;
    public String remark;
    public String createTime;
    public String actualMoney;
    public String employee;

    public String shouldRefundAmount;

    public List<OrderItemInfos> orderItemInfos;

    /**
     * Non-static inner class holding the entries of page pageNum out of pages, with total as the
     * overall count.
     */
    public class Page {
        public int pageNum;
        public int pageSize;
        public int pages;
        public int total;
        public List<TermsOrder> list;
    }

    /**
     * TermsOrderDetail reuses this type for its line items, so a change here affects both classes.
     */
    public class OrderItemInfos {
        public String goodsName;
        public String goodsImage;
        public String goodsAmount;

        public String price;
        public String categoryName;
        public String parentCategoryName;

        public String remark;
    }


}
