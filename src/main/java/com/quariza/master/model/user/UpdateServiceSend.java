package com.quariza.master.model.user;

import java.util.List;

/**
 {
 "providerDesc": "自我介绍"，          //String ，必需
 "address": "家庭住址",                //String ，必需
 "region": "陕西省咸阳市秦都区",        //String区域，必需
 "regionId": [610000,610400,610402],  //int[] [省-市-区]，编码，必需
 "serviceTime": "01,09,12"，             //string ，必需
 "providerCategory": [
 { "categoryId": 5，                  //Int分类id 必需
 "serviceTypeId": [1, 2, 3]           //Int[] ，子集ID 必需
 }
 ],
 "providerVehicles": [
 {
 "vehiclesType": "1",                //String ，类型（字典表） 必需
 "vehiclesNum": 2                     //Int， 数量 必需
 }
 ]
 }
 */
public class UpdateServiceSend {
    /**
     * Fields mirror the JSON in the class comment; names must match it exactly.
     */
    public String providerDesc;
    public String address;
    public String region;
    /**
     * Exactly three codes in province, city, district order.
     */
    public List<Integer> regionId;
    /**
     * Comma-separated service time codes, e.g. "01,09,12".
     */
    public String serviceTime;
    public List<ProviderCategory> providerCategory;
    public List<ProviderVehicles> providerVehicles;

    /**
     * Non-static inner classes; build them through an outer instance or a deserializer.
     */
    public class ProviderCategory {
        public int categoryId;
        public List<Integer> serviceTypeId;
    }

    public class ProviderVehicles {
        public String vehiclesType;
        public int vehiclesNum;

    }
}
