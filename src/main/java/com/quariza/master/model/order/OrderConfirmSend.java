/*
 * Holds an order id, service code, two check image references, a task id and a remark.
 */
package com.quariza.master.model.order;

public class OrderConfirmSend {
    public String orderId;
    public String serviceCode;
    public String checkImgUrl1;
    public String checkImgUrl2;
    public int taskId;
    public String remark;
}
