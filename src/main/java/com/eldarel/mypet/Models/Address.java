/*
 * One saved address with its city; nothing here sets these fields, so they are filled by
 * reflection or stay at their defaults.
 */
package com.eldarel.mypet.Models;

public class Address {
    private int id;
    private String address;
    private String street;
    private City city;
    private int isDefault;
    private boolean check;

    public int getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getStreet() {
        return street;
    }

    public City getCity() {
        return city;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * check is the only field that can change after loading; it is separate from the int
     * isDefault.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}
