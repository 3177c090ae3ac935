/*
 * Carries a quote for an order. Latitude and longitude are copied from UnitLocation when the
 * object is built, so later moves are not reflected.
 */
package com.quariza.master.model.home.quote;

import com.alnevex.me.util.UnitLocation;

public class QuoteSend {
    public int orderId;
    public double quotedPrice;
    public double logisticsMoney;
    public String remark;
    public double latitude = UnitLocation.getInstance().getAddress().lat;
    public double longitude = UnitLocation.getInstance().getAddress().lon;
}
