/*
 * Holds one quote record: the order and its customer, the provider, the money amounts as doubles,
 * the quoted price and time, the hire status and the ordered goods as Goods objects.
 */
package com.quariza.master.model.home.quote;

import com.quariza.master.model.goods.Goods;

import java.util.List;

public class QuoteOrderRecord {
    public int id;
    public int qid;
    public String orderCode;
    public String userName;
    public int providerId;
    public double actualMoney;
    public double originalMoney;
    public double returnMoney;
    public String createTime;

    public double quotedPrice;
    public String quotedTime;
    public String hiredStatus;
    public String hiredStatusName;
    public String remark;
    public String serviceTypeName;

    public int quoteId;
    public int orderStatus;
    public int userId;
    public List<Goods> orderItemList;
}
