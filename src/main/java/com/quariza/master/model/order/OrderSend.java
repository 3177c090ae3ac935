/*
 * Holds a paged order-list query: a status filter plus a page number and size, which default to
 * page 1 of 10.
 */
package com.quariza.master.model.order;

import com.quariza.master.global.OrderUtil;
import com.quariza.master.global.UserGlobal;

public class OrderSend {
    public String status;
    public int pageNum = 1;
    public int pageSize = 10;

    public OrderSend() {
    }

    public OrderSend(int pageNum) {
        this.pageNum = pageNum;
    }

    // 员工和服务商使用不同的状态码表
    public OrderSend setStatus(int position) {
        // position must be a valid index into whichever table UserGlobal selects; returning this
        // lets the call chain after construction.
        if (UserGlobal.getInstance().isEmployees()) {
            status = OrderUtil.ORDER_EMPLOYEES_code[position];
        } else {
            status = OrderUtil.ORDER_code[position];
        }
        return this;
    }
}
