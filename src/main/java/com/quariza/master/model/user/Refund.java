/*
 * Holds one refund in a list: money, reason, customer, times, codes, status and the refunded goods
 * lines; Page wraps refunds with paging counters.
 */
package com.quariza.master.model.user;

import java.util.List;

/**
 * 退款
 */
public class Refund {

    public String refundMoney;
    public String reason;
    public String serviceTypeName;
    public String userName;
    public String refundTime;
    public String refundCode;
    public String orderMoney;
    public String refundStatus; // 退款状态
    public int refundId;
    public List<ItemInfoList> itemInfoList;


    /**
     * ItemInfoList is an inner class, so building one directly in Java needs an enclosing Refund.
     */
    public class ItemInfoList {
        public String goodsAmount;
        public String categoryName;
        public String goodsImage;
        public String goodsName;
        public String parentCategoryName;
        public String remark;
    }

    public static class Page {
        public int pageNum;
        public int pageSize;
        public int total;
        public int pages;
        public List<Refund> list;
    }
}
