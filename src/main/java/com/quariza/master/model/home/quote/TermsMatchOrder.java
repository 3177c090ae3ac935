/*
 * Holds one order in a terms-order list with its money, status, refund status, address, discount
 * type, assigned employee and goods service. The isShow flags tell the view which actions to
 * offer. Page pairs a count with a list of these orders.
 */
package com.quariza.master.model.home.quote;

import com.quariza.master.model.address.Address;
import com.quariza.master.model.goods.TermsGoods;

import java.io.Serializable;
import java.util.List;

public class TermsMatchOrder {

    public double actualMoney;
    public String createTime;
    public String id;
    public boolean isShowCancel;
    public boolean isShowDelete;
    public boolean isShowConfirm;
    public boolean isShowEvaluate;
    public boolean isShowPayAgain;

    public boolean isShowRefund;
    public boolean isShowTake;
    public boolean isShowAgreeRefund;
    public boolean isShowRejectRefund;
    public boolean isShowCancelRefund;
    public boolean isShowFinishService;
    public String orderCode;
    public int orderStatus;
    public String orderStatusDesc;

    public String refundStatus;


    public Address userAddress;
    public int discountType;

    public EmployeeBean employee;
    public TermsGoods goodsService;

    public String remark;
    public double money;
    public static class Page {
        public int num;
        public List<TermsMatchOrder> orderList;
    }

    /**
     * This is the only nested type here marked Serializable; TermsMatchOrder and Page are not, so
     * Java serialization applies to this bean alone.
     */
    public static class EmployeeBean implements Serializable{
        public String workerLoginName;
        public String workerName;
    }
}
