/*
 * Holds one matched order as a provider sees it for quoting: order identity, status, money and
 * times as strings, the customer's contact address and the goods lines. isShowQuote tells the view
 * whether to offer a quote. UserContactAddress and OrderItemInfos are inner classes, so building
 * one directly in Java needs an enclosing MatchOrder.
 */
package com.quariza.master.model.home.quote;

import java.util.List;

public class MatchOrder {

    public String actualMoney;
    public String createTime;
    public String orderCode;
    public int orderId;
    public String orderStatus;
    public String orderStatusName;

    public boolean isShowQuote;

    public String providerHireRes;
    public String providerQuoteList;
    public String quoteOverTime;
    public String remark;
    public String serviceTypeName;

    public UserContactAddress userContactAddress;
    public String userName;
    public List<OrderItemInfos> orderItemInfos;
    public class UserContactAddress {
        public String addressId;
        public String contactPhone;
        public String contactUserName;
        public String detailAddress;
        public String floor;
        public String hasElevator;
    }
    public class OrderItemInfos {
        public String categoryName;
        public String goodsAmount;
        public String goodsImage;
        public String goodsName;
        public String parentCategoryName;
        public String remark;
    }
}
