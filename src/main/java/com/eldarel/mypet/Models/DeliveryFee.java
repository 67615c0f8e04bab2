/*
 * Holds three delivery fees as strings: one for services, one for products, and one for both
 * together. Store keeps the same three fees as doubles, so a value read here has to be parsed
 * before any arithmetic.
 */
package com.eldarel.mypet.Models;

public class DeliveryFee {
    private String delivery_services_fee;
    private String delivery_products_fee;
    private String delivery_both_fee;

    public String getDelivery_services_fee() {
        return delivery_services_fee;
    }

    public void setDelivery_services_fee(String delivery_services_fee) {
        this.delivery_services_fee = delivery_services_fee;
    }

    public String getDelivery_products_fee() {
        return delivery_products_fee;
    }

    public void setDelivery_products_fee(String delivery_products_fee) {
        this.delivery_products_fee = delivery_products_fee;
    }

    public String getDelivery_both_fee() {
        return delivery_both_fee;
    }

    public void setDelivery_both_fee(String delivery_both_fee) {
        this.delivery_both_fee = delivery_both_fee;
    }
}
