/*
 * Holds one order as listed for a provider or employee: ids, status and its name, customer
 * contact, money fields as strings, refund details and the goods lines. The isShow flags tell the
 * view which actions to offer on this order. Page wraps a list of orders with paging counters, and
 * Employee identifies the assigned worker.
 */
package com.quariza.master.model.order;

import com.quariza.master.model.goods.Goods;

import java.util.List;

/**
 * 订单
 */
public class Order {

    public int orderId;
    public String orderCode;
    public int orderStatus;
    public String orderStatusName;
    public boolean isShowAppointment;
    public boolean isShowHire;
    public boolean isShowQuote;
    public boolean isShowConfirm;
    public boolean isShowEvaluate;
    public boolean isShowRefund;
    public boolean isShowDelete;
    public String consumerAddress;
    public String userName;
    public String phone;
    public String serviceTypeName;
    public String remark;
    public String refundStatus;
    public String createTime;
    public Employee employee;
    public String orderMoney;
    public String actualMoney;
    public String shouldRefundAmount; //应退款额
    public String refundStatusName;
    public String orderType;

    public boolean isShowCancelRefund;
    public boolean isShowAgreeRefund;
    public boolean isShowRejectRefund;
    public boolean isShowFinishService;
    public boolean isShowPayAgain;
    public boolean isShowCancel;

    public List<Goods> orderItemInfos;

    /**
     * Employee and Page are inner classes, so building one directly in Java needs an enclosing
     * Order.
     */
    public class Employee {
        public int providerEmployeeId;
        public String employeeName;
        public String loginName;
    }

    ;

    public class Page {
        public int pageNum;
        public int pageSize;
        public int total;
        public int pages;
        public List<Order> list;
    }

}
