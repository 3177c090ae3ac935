package com.quariza.master.model.user;

import com.quariza.master.global.OrderUtil;
import com.quariza.master.global.UserGlobal;

/**
 * Request body for the paged order list; pageSize is fixed at 10.
 */
public class TermsOrderSend {
    public int pageNum =1;
    public int pageSize = 10;
    public String status;

    public TermsOrderSend(int status) {
        setStatus(status);
    }
    /**
     * pageNum is the page number, starting at 1.
     */
    public TermsOrderSend(int status, int pageNum) {
        this.pageNum = pageNum;
        setStatus(status);
    }

    // Employees and regular providers use different status code tables
    private void setStatus(int position) {
        UserGlobal userGlobal = UserGlobal.getInstance();
        if (userGlobal.isEmployees()) {
            this.status = OrderUtil.TERMS_EMPLOYEES_code[position];
        } else {
            this.status = OrderUtil.TERMS_code[position];
        }
    }
}
