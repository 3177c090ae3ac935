/*
 * Service type entry shown in pickers through getText and compared by serviceTypeId.
 */
package com.quariza.master.model.goods;

import com.alnevex.me.interfac.TextObject;

import java.io.Serializable;

public class ServiceType implements TextObject, Serializable {

    /**
     * serviceTypeId : 1
     * serviceTypeCode : 1001
     * serviceTypeName : 零单主
     * sort : 0
     * delFlag : 1
     * remarks : 大宗材料急急急
     * serviceRequire : 反反复复
     */

    public int serviceTypeId;
    public String serviceTypeCode;
    public String serviceTypeName;
    public String serviceImage;
    public int sort;
    public String delFlag;
    public String remarks;
    public String createTime;

    @Override
    public String getText() {
        return serviceTypeName;
    }

    /**
     * Equal when serviceTypeId matches, so a freshly parsed copy matches one already selected.
     * Objects of other types fall back to identity.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ServiceType){
            ServiceType st = (ServiceType) obj;
            return st.serviceTypeId == serviceTypeId;
        }
        return super.equals(obj);
    }
}
