package com.quariza.master.model.home;

import java.util.List;

/**
 * Carries its own head and page wrapper instead of going through QuarizaEntity.
 */
public class Banner {

    /**
     * head : {"status":1,"statusCode":"success","message":""}
     */

    public Head head;
    public Datas data;

    public class Head {
        /**
         * status : 1
         * statusCode : success
         * message :
         */

        public int status;
        public String statusCode;
        public String message;
    }

    public class Datas {
        /**
         * total : 1
         */

        public int total;
        public int pageNum;
        public int pageSize;
        public int pages;
        public List<Lists> list;
    }

    public class Lists {
        /**
         * orderId : 1
         * orderCode : cu20191201152
         * actualMoney : 10
         * createTime : 2019-12-01
         * remark : aaaa
         * orderStatus : 20
         * orderStatusName :
         * appearUserId : 1002
         * appearUserName : 搬运工
         * orderType : 0
         * appearStartTime : 2019-12-01
         * appearEndTime : 2019-12-02
         * isShowQuote : 0
         * userAppointment : null
         * serviceTypeName : 劳务
         * sendFloor : 0
         * userContract : null
         * confirmSendFloor : 0
         * status : 0
         * isConsult : 0
         * appearServiceTime : null
         * isLowest : 0
         * appearContactName : 123
         * appearContactPhone : 123
         * serviceType : 0
         */

        public int orderId;
        public String orderCode;
        /**
         * actualMoney is kept as a string, so format or parse it before doing arithmetic.
         */
        public String actualMoney;
        public String createTime;
        public String remark;
        public int orderStatus;
        public String orderStatusName;
        public int orderType;
        /**
         * Not in the sample above; it is null when the server leaves it out.
         */
        public String quoteOverTime;
        public String isShowQuote;
        public String serviceTypeName;
        public UserContactAddress userContactAddress;
        public List<OrderItemInfos>orderItemInfos;
        public  class OrderItemInfos{
            /**
             * goodsName : 测试22
             * categoryName : 测试工种名称3
             * parentCategoryName : 组装喷头
             * goodsAmount : 10
             * remark : 祛粉丝乘坐了朝阳路大厦吧一二三风格阔 飞机才二楼客服来发丝丁发丝的女神房卡是罚款四举八六哦时间岁
             * itemId : 1
             */

            public String goodsName;
            public String goodsImage;
            public String categoryName;
            public String parentCategoryName;
            public int goodsAmount;
            public String remark;

        }
        public class UserContactAddress{
            /**
             * addressId : 1
             * hasElevator : 0
             * floor : 3
             */

            public String addressId;
            public String contactUserName;
            public String contactPhone;
            public String hasElevator;
            /**
             * Unlike Address, floor and hasElevator are strings here.
             */
            public String floor;
            public String detailAddress;

        }
    }
}
