/*
 * Plain data holder for one user address, with contact, floor, elevator and default flags as
 * fields.
 */
package com.quariza.master.model.address;

public class Address {
    public int id;
    public int userId;
    public int districtId;
    public String area;
    public String address;
    public String contactUserName;
    public String contactPhone;
    public String hasElevator;
    public int floor;
    public String isDefault;
    public String remarks;
}
