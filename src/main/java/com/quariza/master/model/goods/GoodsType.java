package com.quariza.master.model.goods;

public class GoodsType {

    /**
     * goodsCategoryId : 1
     * parentId : 0
     * goodsCategoryCode : 1001
     * goodsCategoryName : 水泥
     * level : 1
     * sort : 0
     * isUse : 1
     * remarks : 基建
     * smallImageUrl : string
     */

    public int goodsCategoryId;
    public int parentId;
    public String goodsCategoryCode;
    public String goodsCategoryName;
    public int level;
    public int sort;
    /**
     * Flags such as isUse are kept as strings, so compare them with "1", not 1.
     */
    public String isUse;
    public String remarks;
    public String createTime;
    public String smallImageUrl;
    public String goodsImage;
}
