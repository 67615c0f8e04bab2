/*
 * Read-only cart summary: the product just updated, an item count, and the subtotal, delivery fee
 * and total as doubles. Nothing here derives the total from the other two, so each figure is kept
 * exactly as it was filled.
 */
package com.eldarel.mypet.Models;

public class SecondMainCart {
    private Product item_update;
    private int item_count;
    private double sub_total;
    private double delivery_fee;
    private double total;

    public Product getItem_update() {
        return item_update;
    }

    public int getItem_count() {
        return item_count;
    }

    public double getSub_total() {
        return sub_total;
    }

    public double getDelivery_fee() {
        return delivery_fee;
    }

    public double getTotal() {
        return total;
    }
}
