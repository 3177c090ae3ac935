package com.quariza.master.model.goods;

public class Goods {

    /**
     * goodsName : 测试21
     * categoryName : 测试材料
     * parentCategoryName : 测试主材
     * goodsDetailName : 我切 规格看看
     * serviceTypeName : 组织单位
     * goodsAmount : 10
     * remark : 很不错的材料
     */

    public String goodsName;
    public String categoryName;
    public String parentCategoryName;
    public String goodsDetailName;
    public String serviceTypeName;
    /**
     * Numeric quantity only; a fractional amount from the server would not fit this int.
     */
    public int goodsAmount;
    public String goodsImage;
    public String remark;
    public String paraGoodsName;
}
