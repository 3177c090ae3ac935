/*
 * Paging request parameters, defaulting to page 1 with ten items per page.
 */
package com.quariza.master.model.global;

public class PageSend {
    public int pageSize = 10;
    public int pageNum = 1;

    public PageSend() {
    }

    public PageSend(int pageNum) {
        this.pageNum = pageNum;
    }
}
