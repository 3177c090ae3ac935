/*
 * Holds one refund's detail with its amounts, status, type, times and the full Order, plus two
 * getters that turn codes into display labels.
 */
package com.quariza.master.model.user;

import com.quariza.master.model.order.Order;

/**
 * 退款详情
 */
public class RefundDetail {
    public String refundMoney;

    public int orderId;

    public int refundStatus; // 退款状态
    public int refundType; // 退款方式(1-部分退款,其他-全额退款)
    public String remark; // 退款原因
    public int shouldRefundAmount; // 应该退款金额
    public int actualRefundAmount; // 实际退款金额
    public int beforeRefundOrderStatus; // 申请退款前订单状态
    public Order order;

    public int id;
    public String refundCode;
    public String orderMoney;
    public String reasonType;
    public String refundTime; // 退款时间

    public String applyTime;
    public String userName;
    public String actualRefundTime;

    /**
     * Only refundType 1 gives the partial-refund label; 0, 2 or any other value gives the
     * full-refund label.
     */
    public String getRefundTypeString() {
        String result = "";
        if (this.refundType == 1) result = "部分退款";
        else result = "全额退款";
        return result;
    }

    public String getStatusDesc() {
        // Codes 0 to 4 mean applied for, provider agreed, provider refused, refund succeeded and
        // platform refused; any other code gives the unknown label.
        if (this.refundStatus == 0) {
            return "申请退款中";
        } else if (this.refundStatus == 1) {
            return "服务商同意退款";
        } else if (this.refundStatus == 2) {
            return "服务商拒绝退款";
        } else if (this.refundStatus == 3) {
            return "退款成功";
        } else if (this.refundStatus == 4) {
            return "平台拒绝退款";
        } else {
            return "未知";
        }
    }

}
