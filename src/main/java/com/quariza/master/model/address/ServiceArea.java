package com.quariza.master.model.address;

/**
 * Flat province/city/district record; the ids follow the same regionId scheme as Province.
 */
public class ServiceArea {

    /**
     * regionId : 1
     * provinceId : 77
     * provinceName : 北京
     * cityId : 7702
     * cityName : 北京城区
     * districtId : 7702013
     * districtName : 海淀
     * serviceTypeId : 1
     */

    public int regionId;
    public int provinceId;
    public String provinceName;
    public int cityId;
    public String cityName;
    public int districtId;
    public String districtName;
    public int serviceTypeId;
}
