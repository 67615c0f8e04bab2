/*
 * Unlike most of the models here, every profile field has a setter, so the object can be built up
 * field by field as well as loaded.
 */
package com.eldarel.mypet.Models;

public class ParseEditProfile {
    private String full_name;
    private String email;
    private String mobile;
    /**
     * store_name, delivery_time and shipping_to sit beside the personal fields; any that are never
     * set stay null.
     */
    private String store_name;
    private String delivery_time;
    private String shipping_to;
    /**
     * icon and photo are plain Strings; this class does not load or check images.
     */
    private String icon;
    private String photo;
    /**
     * gender and pet are ints that default to 0 when never set, so 0 cannot be told apart from
     * unset.
     */
    private int gender;
    private int pet;

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getShipping_to() {
        return shipping_to;
    }

    public void setShipping_to(String shipping_to) {
        this.shipping_to = shipping_to;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getPet() {
        return pet;
    }

    public void setPet(int pet) {
        this.pet = pet;
    }
}
