/*
 * Holds the full detail of one order: the customer's contact address, the hired provider's result
 * with its quote and praise rate, times, money and the goods lines. getGoodsAmount totals
 * goodsAmount across orderItemInfos. The address and provider types are inner classes, so direct
 * construction in Java needs an enclosing OrderDetail.
 */
package com.quariza.master.model.order;

import com.quariza.master.model.goods.Goods;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetail {

    public int orderId;
    public String userName;
    public String serviceTypeName;
    public String orderCode;
    public String createTime;
    public int orderStatus;
    public String remark;

    public UserContactAddress userContactAddress;
    public String quoteOverTime;

    public ProviderHireRes providerHireRes;
    public int actualMoney;

    public List<Goods> orderItemInfos;

    public class UserContactAddress {
        public int addressId;
        public String detailAddress;

        public String hasElevator;
        public int floor;
        public String contactUserName;
        public String contactPhone;
    }

    ;

    public class ProviderHireRes {
        public int providerId;
        public String providerName;
        public int providerType;
        public String providerImgUrl;
        public String quotedPrice;
        public String quotedTime;
        public String providerPhone;
        public String praiseRate;
    }

    ;

    /**
     * Adds goodsAmount from each line; for example, lines with 2 and 3 give 5, and a null or empty
     * list gives 0.
     */
    public int getGoodsAmount() {
        int amount = 0;
        if (orderItemInfos != null && orderItemInfos.size() > 0) {
            for (int i = 0; i < orderItemInfos.size(); i++) {
                amount += orderItemInfos.get(i).goodsAmount;
            }
        }
        return amount;
    }
}
