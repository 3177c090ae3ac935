/*
 * Shop profile of a service provider, held as public fields with most counts and rates kept as
 * strings. Two helpers flatten list fields into comma-separated text: getServiceType walks every
 * category's service types in order, and getServiceArea joins providerAreas. Neither helper reads
 * the serviceArea field.
 */
package com.quariza.master.model.user;

import java.util.List;

public class Shop {
    public String providerDesc;
    public String avatarUrl;
    public String realName;
    public String visitedNum;
    public String serviceNum;
    public String serviceArea;
    public List<String> providerAreas;
    public String praiseRate;
    public String totalRank;
    public String monthRank;
    public String isDeposit;
    public String serviceLevel;
    public List<ProviderCategoryResList> providerCategoryResList;

    /**
     * One category entry with its own list of service type names; getServiceType reads only
     * serviceTypeList from it.
     */
    public class ProviderCategoryResList {
        public String categoryId;
        public String categoryName;
        public List<String> serviceTypeList;
    }

    public String getServiceType() {
        StringBuilder sb = new StringBuilder();
        // All categories' types are comma-joined, so [a,b] then [c] yields "a,b,c". Throws if
        // providerCategoryResList or any serviceTypeList is null.
        for (int i = 0; i < this.providerCategoryResList.size(); i++) {
            List<String> serviceTypeList = providerCategoryResList.get(i).serviceTypeList;
            for (int j = 0; j < serviceTypeList.size(); j++) {
                String serviceType = serviceTypeList.get(j);
                // The comma check uses the builder length, not j, because j restarts at 0 for each
                // category.
                if (sb.length() > 0) sb.append(",");
                sb.append(serviceType);
            }

        }
        return sb.toString();
    }
    public String  getServiceArea(){
        StringBuilder sb = new StringBuilder();
        // A comma goes before every area but the first, so ["x","y"] gives "x,y". An empty list
        // gives "", and a null providerAreas throws NullPointerException.
        for (int i = 0; i < providerAreas.size(); i++) {
            String area = providerAreas.get(i);
            if(i != 0) sb.append(",");
            sb.append(area);
        }
        return sb.toString();
    }
}
