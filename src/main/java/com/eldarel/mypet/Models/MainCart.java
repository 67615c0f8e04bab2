/*
 * The cart as a whole: its items, its shipping addresses, the contact Cart, three Fee options, and
 * summary figures (count, sub-total, delivery fee, discount, total).
 */
package com.eldarel.mypet.Models;

import java.util.ArrayList;

public class MainCart {
    private ArrayList<Product> items;
    private ArrayList<Address> shipping_address;
    private Cart cart;
    private Fee service_fee;
    private Fee product_fee;
    private Fee both_fee;
    private int item_count;
    /**
     * Money amounts are doubles, so sums can carry binary rounding; for example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double sub_total;
    private double delivery_fee;
    private double discount;
    private double total;

    public ArrayList<Product> getItems() {
        return items;
    }

    public ArrayList<Address> getShipping_address() {
        return shipping_address;
    }

    public Cart getCart() {
        return cart;
    }

    public Fee getService_fee() {
        return service_fee;
    }

    public Fee getProduct_fee() {
        return product_fee;
    }

    public Fee getBoth_fee() {
        return both_fee;
    }

    public int getItem_count() {
        return item_count;
    }

    /**
     * item_count, sub_total, delivery_fee and total have setters, so they can be rewritten
     * locally; discount has none, and nothing here recomputes one figure from the others.
     */
    public void setItem_count(int item_count) {
        this.item_count = item_count;
    }

    public double getSub_total() {
        return sub_total;
    }

    public void setSub_total(double sub_total) {
        this.sub_total = sub_total;
    }

    public double getDelivery_fee() {
        return delivery_fee;
    }

    public void setDelivery_fee(double delivery_fee) {
        this.delivery_fee = delivery_fee;
    }

    public double getDiscount() {
        return discount;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    /**
     * Fee pairs a double value with selected, which is an int rather than a boolean; the cart
     * holds one Fee each for service, product and both.
     */
    public static class Fee {
        private double value;
        private int selected;

        public double getValue() {
            return value;
        }

        public int getSelected() {
            return selected;
        }
    }
}
