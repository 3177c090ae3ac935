/*
 * Carries an appointment window and remark for an order; coordinates are read from UnitLocation at
 * construction, and geohash stays null unless set.
 */
package com.quariza.master.model.order;

import com.alnevex.me.util.UnitLocation;

public class OrderAppointmentSend {
    public int orderId;
    public String appointmentBeginTime;
    public String appointmentEndTime;
    public String appointmentRemark;
    public double longitude = UnitLocation.getInstance().getAddress().lon;
    public double latitude = UnitLocation.getInstance().getAddress().lat;
    public String geohash;
}
