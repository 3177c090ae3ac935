package com.quariza.master.model.goods;

public class TermsGoods {

    /**
     * id : 3
     * title : 经验
     * price : 50
     * num : 100
     */

    public int id;
    public String title;
    public String cover;
    /**
     * Integer price, so no fractional amounts.
     */
    public int price;
    public int num;
}
