package com.quariza.master.model.user;

import java.util.List;

/**
 * tradeTypeName	String	收支类型名称
 * tradeMoney	double	支付金额
 * remark	String	备注
 * currBalance	double	期末余额
 * walletTradeLogId	String	 日志id
 * tradeTime	String	交易时间
 * tradeType	Int	收支类型
 * beforeBalance	double	期初余额
 */
public class WalletRecord {
    /**
     * Field names match the table in the class comment; beforeBalance plus the trade should give
     * currBalance.
     */
    public String tradeTypeName;
    public int tradeType;
    public double tradeMoney;
      public String remark;
    public double currBalance;
    public String walletTradeLogId;
    public String  tradeTime;
    public double  beforeBalance;
    public static class Page {
        public int pageNum;
        public int pageSize;
        public int pages;
        public int total;
        public List<WalletRecord> list;
    }
}
