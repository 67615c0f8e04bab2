/*
 * Describes a seller store: its ids, name, status, owner's full name, three delivery fees,
 * delivery time, shipping area, icon, trust flag, counters, minimum order and rating text. Most
 * members are plain getters and setters. Three further methods format a delivery fee for display
 * by appending the localized kdr string, and they take a Context only to look up that string.
 */
package com.eldarel.mypet.Models;

import android.content.Context;

import com.eldarel.mypet.R;

public class Store {
    /**
     * Both ids are ints that default to 0 when never set. No check here prevents a store from
     * keeping id 0.
     */
    private int id, user_id;
    private String store_name;
    private int status;
    private String full_name;
    /**
     * The three fees are doubles here, unlike the string fields of DeliveryFee. The formatting
     * methods below print them with Java's default double-to-string conversion.
     */
    private double delivery_services_fee;
    private double delivery_products_fee;
    private double delivery_both_fee;
    private String delivery_time;
    private String shipping_to;
    private String icon;
    /**
     * The trust flag is an int, not a boolean; this class gives no meaning to any particular
     * value.
     */
    private int trusted;
    private String supplier_since;
    private int product_count;
    private int order_count;
    /**
     * min_order is stored exactly as given. Zero or negative values are not checked here.
     */
    private double min_order;
    private int reviews_count;
    /**
     * The rating is kept as text, so this class never averages or compares it.
     */
    private String store_rate;

    public double getDelivery_products_fee() {
        return delivery_products_fee;
    }

    /**
     * String concatenation uses Double's default form with no rounding or locale formatting. A fee
     * of 2.0 becomes "2.0 " followed by the kdr string, and 12.5 becomes "12.5 " followed by it.
     */
    public String getDelivery_products_feeWithKDR(Context context) {
        return delivery_products_fee + " " + context.getString(R.string.kdr);
    }

    public void setDelivery_products_fee(double delivery_products_fee) {
        this.delivery_products_fee = delivery_products_fee;
    }

    public double getDelivery_services_fee() {
        return delivery_services_fee;
    }

    /**
     * Same format as getDelivery_products_feeWithKDR, applied to the services fee. Its name ends
     * in KDR rather than WithKDR, so callers must use this exact name.
     */
    public String getDelivery_services_feeKDR(Context context) {
        return delivery_services_fee + " " + context.getString(R.string.kdr);
    }

    public void setDelivery_services_fee(double delivery_services_fee) {
        this.delivery_services_fee = delivery_services_fee;
    }

    /**
     * Same format again, for the fee charged when both products and services are delivered.
     */
    public String getDelivery_both_feeKDR(Context context) {
        return delivery_both_fee + " " + context.getString(R.string.kdr);
    }

    public double getDelivery_both_fee() {
        return delivery_both_fee;
    }

    public void setDelivery_both_fee(double delivery_both_fee) {
        this.delivery_both_fee = delivery_both_fee;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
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

    public int getTrusted() {
        return trusted;
    }

    public void setTrusted(int trusted) {
        this.trusted = trusted;
    }

    public String getSupplier_since() {
        return supplier_since;
    }

    public void setSupplier_since(String supplier_since) {
        this.supplier_since = supplier_since;
    }

    public int getProduct_count() {
        return product_count;
    }

    public void setProduct_count(int product_count) {
        this.product_count = product_count;
    }

    public int getOrder_count() {
        return order_count;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }

    public int getReviews_count() {
        return reviews_count;
    }

    public void setReviews_count(int reviews_count) {
        this.reviews_count = reviews_count;
    }

    public double getMin_order() {
        return min_order;
    }

    public void setMin_order(double min_order) {
        this.min_order = min_order;
    }

    public String getStore_rate() {
        return store_rate;
    }

    public void setStore_rate(String store_rate) {
        this.store_rate = store_rate;
    }
}
