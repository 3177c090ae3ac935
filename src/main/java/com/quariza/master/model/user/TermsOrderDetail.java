/*
 * Detail of one order: buyer, timing, money, contact address, line items and the hired provider,
 * with orderStatus kept as an int code. getOrderStatus turns that code into a Chinese display
 * label. The nested UserContactAddress and ProviderHireRes types hold the address and the hired
 * provider's data.
 */
package com.quariza.master.model.user;

import java.util.List;

public class TermsOrderDetail {

    public String orderCode;
    public String userName;
    public String serviceTypeName;
    public String createTime;
    public String quoteOverTime;
    public int orderStatus;
    public String actualMoney;
    public String remark;
    public UserContactAddress userContactAddress;
    /**
     * These line items use the nested type from TermsOrder rather than their own.
     */
    public List<TermsOrder.OrderItemInfos> orderItemInfos;


    /**
     * Kept as a raw string and not parsed into objects here.
     */
    public String providerQuoteList;
    public ProviderHireRes providerHireRes;
    public int orderId;

    /**
     * Maps the status code to a label by exact match. Code 0 and any unlisted code, for example
     * 150, return null, so callers must handle null. This getter returns a String while the field
     * it reads is an int.
     */
    public String getOrderStatus() {
        String action = null;
        switch (orderStatus) {
            case 0 :
                action = null;
                break;
            case 100:
                action = "待报价";
                break;
            case 210:
                action = "待雇佣";
                break;
            case 220:
                action = "报价时间结束";
                break;
            case 300:
                action = "待付款";
                break;
            case 330:
                action = "待预约";
                break;
            case 400:
                action = "待服务";
                break;
            case 500:
                action = "待用户确认订单";
                break;
            case 510:
                action = "师傅服务无法完成";
                break;
            case 600:
                action = "待评价";
                break;
            case 800:
                action = "取消订单";
                break;
            case 900:
                action = "交易成功";
                break;
            case 920:
                action = "交易关闭";
                break;
        }
        return action;
    }

    public class UserContactAddress {
        public String addressId;
        public String contactUserName;
        public String contactPhone;
        public String detailAddress;
        public String floor;
        public String hasElevator;
    }

    public class ProviderHireRes {
        public String providerId;

        public String providerName;
        public String praiseRate;
        public String providerPhone;

        public String providerType;

        public String quotedTime;
        public String userName;
        public String quotedPrice;
        public String providerImgUrl;


    }

}
