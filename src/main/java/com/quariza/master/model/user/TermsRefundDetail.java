package com.quariza.master.model.user;

import java.io.Serializable;

/**
 * Refund detail together with a summary of its order.
 */
public class TermsRefundDetail {
    public String refundCode; //退款编号
    public int type; //退款类型 1.用户申请退款；2.普通用户对拒绝服务的退款；3.技工拒绝服务退款
    public String reasonType; //退款原因
    public String remark; 	//说明
    public int refundStatus; 	//退款状态2.同意退款；3.不同意退款；4.申诉；5.退款失败；6.退款完成
    public String applyTime; 	//申请时间
    public String actualRefundTime; 	//实际退款时间
    public double shouldRefundAmount; 	//应退款金额
    public double actualRefundAmount; 	//实际退款金额

    public OrderBean order; //订单商品
    /**
     * Serializable so it can be put into an Intent or Bundle.
     */
    public static class OrderBean implements Serializable{
        public int orderId; 	//订单Id
        public int userId; 	//用户id
        public String orderCode; 	//订单编号
        public String userName; 	//用户昵称
        public double originalMoney; 	//原总金额
        public double actualMoney; 	//实际金额
        public String createTime; 	//下单时间
        public String orderRemark; 	//备注
        public int orderStatus; 	//订单状态
    }
}
