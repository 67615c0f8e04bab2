/*
 * A placed order as read back: counts of items, accepted items and rejected items, money figures,
 * contact details, schedule, rating, address, store and ordered products; every field is
 * read-only.
 */
package com.eldarel.mypet.Models;

import java.util.ArrayList;

public class Order {
    private int id;
    /**
     * status_id is a String although the other ids are ints, so compare it as text.
     */
    private String status_id;
    private int item_count;
    private int item_accepted;
    private int item_rejected;
    /**
     * amount, delivery_fee and discount are kept apart; nothing here combines them into a total.
     */
    private double amount;
    private double delivery_fee;
    private double discount;
    private String full_name;
    private String email;
    private String mobile;
    /**
     * date, time and created_at stay as unparsed Strings.
     */
    private String date;
    private String time;
    private String created_at;
    /**
     * rated is an int flag, not a boolean.
     */
    private int rated;
    private Address address;
    private Store store;
    private ArrayList<OrderProduct> products;

    public int getId() {
        return id;
    }

    public String getStatus_id() {
        return status_id;
    }

    public int getItem_count() {
        return item_count;
    }

    public int getItem_accepted() {
        return item_accepted;
    }

    public int getItem_rejected() {
        return item_rejected;
    }

    public double getAmount() {
        return amount;
    }

    public double getDelivery_fee() {
        return delivery_fee;
    }

    public double getDiscount() {
        return discount;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getRated() {
        return rated;
    }

    public Address getAddress() {
        return address;
    }

    public Store getStore() {
        return store;
    }

    public ArrayList<OrderProduct> getProducts() {
        return products;
    }
}
