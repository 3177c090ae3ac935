/*
 * Serializable service category carrying child categories and service types, where equality
 * depends only on categoryId.
 */
package com.quariza.master.model.goods;

import java.io.Serializable;
import java.util.List;

public class ServiceProject implements Serializable{

    /**
     * goodsCategoryId : 1
     * categoryId : 1
     * categoryName : 组装喷头
     * childrenList : [{"categoryId":4,"categoryName":"测试工种名称3","parentCategoryId":"2"}]
     * serviceTypes : [{"serviceType":17,"serviceTypeName":"重装"}]
     */

    public int goodsCategoryId;
    public int categoryId;
    public String categoryName;
    public List<Childrens> childrenList;
    public List<ServiceType> serviceTypes;

    /**
     * Two ServiceProjects are equal when categoryId matches, whatever their other fields hold, so
     * list lookups find a project by id. Objects of any other type fall back to identity.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ServiceProject){
            ServiceProject p = (ServiceProject) obj;
            return p.categoryId == categoryId;
        }
        return super.equals(obj);
    }

    /**
     * Being a non-static inner class, each Childrens keeps a reference to its ServiceProject,
     * which therefore must stay Serializable as well.
     */
    public class Childrens implements Serializable {
        /**
         * categoryId : 4
         * categoryName : 测试工种名称3
         * parentCategoryId : 2
         */

        public int categoryId;
        public String categoryName;
        public int parentCategoryId;

    }
}
