/*
 * Provider profile with service categories and service areas. getCategoryName and
 * getProviderAreasName each flatten one of those lists into a single display string.
 */
package com.quariza.master.model.goods;

import java.util.List;

public class PersonGer {

    /**
     * providerCategory : [{"categoryId":1,"categoryName":"组装喷头","serviceTypeList":[{"serviceTypeId":17,"serviceTypeName":"重装工"}]}]
     * providerAreas : [{"regionId":"120105","districtName":"河北-天津市-南开区"}]
     * providerDesc :
     * workNum :
     * serviceTime : 1
     */

    public String providerDesc;
    public String workNum;
    public String serviceTime;
    public List<ProviderCategory> providerCategory;
    public List<ProviderAreas> providerAreas;
    public String region;

    /**
     * Appends each categoryName followed by "/" and then cuts the last character. For example,
     * names A and B give "A/B/", which is cut to "A/B". Returns null when the list is null or
     * empty. A null name is appended as the text "null".
     */
    public String getCategoryName(){
        if(providerCategory != null && providerCategory.size() > 0){
            StringBuffer sb = new StringBuffer();
            for(int i = 0 ; i < providerCategory.size() ; i ++){
                sb.append(providerCategory.get(i).categoryName).append("/");
            }
            // Dropping the last character is only correct because the list is non-empty, so the
            // buffer always ends with the trailing "/".
            return sb.toString().substring(0, sb.toString().length()-1);
        } else {
            return null;
        }
    }

    /**
     * Same joining as getCategoryName but using "-" over districtName, so areas X and Y give
     * "X-Y". The sample districtName already contains "-" itself.
     */
    public String getProviderAreasName(){
        if(providerAreas != null && providerAreas.size() > 0){
            StringBuffer sb = new StringBuffer();
            for(int i = 0 ; i < providerAreas.size() ; i ++){
                sb.append(providerAreas.get(i).districtName).append("-");
            }
            return sb.toString().substring(0, sb.toString().length()-1);
        } else {
            return null;
        }
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing PersonGer.
     */
    public class ProviderCategory {
        /**
         * categoryId : 1
         * categoryName : 组装喷头
         * serviceTypeList : [{"serviceTypeId":17,"serviceTypeName":"重装工"}]
         */

        public int categoryId;
        public String categoryName;
        public List<ServiceTypeList> serviceTypeList;

        public class ServiceTypeList {
            /**
             * serviceTypeId : 17
             * serviceTypeName : 重装工
             */

            public int serviceTypeId;
            public String serviceTypeName;
        }
    }

    /**
     * regionId is kept as a String here, unlike the int region ids in the address models.
     */
    public class ProviderAreas {
        /**
         * regionId : 120105
         * districtName : 河北-天津市-南开区
         */

        public String regionId;
        public String districtName;
    }
}
