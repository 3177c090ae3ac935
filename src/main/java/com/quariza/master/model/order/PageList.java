/*
 * Serves both as a page of tasks, with paging counters and a list, and as one task entry, with
 * times, contact, employee and status; list nests the same type.
 */
package com.quariza.master.model.order;

import java.util.List;

public class PageList {
    public String address;
    public String assignTime;
    public String contactInfo;
    public String content;
    public String endTime;
    public String employeeName;

    public List<PageList> list;
    public int pageNum;
    public int pageSize;
    public int total;
    public int pages;

    public String orderId;
    public String startTime;
    public String title;
    public int taskId;
    public int status;
}
