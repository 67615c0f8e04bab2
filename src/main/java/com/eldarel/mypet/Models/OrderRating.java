/*
 * Pairs an Order with two lists of Rating, one for the store and one for the order's products. The
 * fields are plain references with getters and setters, and an unset list stays null.
 */
package com.eldarel.mypet.Models;

import java.util.ArrayList;

public class OrderRating {
    private Order order;
    private ArrayList<Rating> store_rate;
    private ArrayList<Rating> products_rate;

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public ArrayList<Rating> getStore_rate() {
        return store_rate;
    }

    public void setStore_rate(ArrayList<Rating> store_rate) {
        this.store_rate = store_rate;
    }

    public ArrayList<Rating> getProducts_rate() {
        return products_rate;
    }

    public void setProducts_rate(ArrayList<Rating> products_rate) {
        this.products_rate = products_rate;
    }
}
