/*
 * Carries the same five members as ItemProductDetails for the services detail case: the item, the
 * seller's Store, the seller's items, similar items and ratings. The item and both item lists are
 * still typed as Product. The accessors only store and return references, so a list that is never
 * set stays null.
 */
package com.eldarel.mypet.Models;

import java.util.ArrayList;

public class ItemServicesDetails {

    private Product item;
    private Store seller_info;
    private ArrayList<Product> seller_products;
    private ArrayList<Product> similar;

    private ArrayList<Rating> item_rates;

    public Product getItem() {
        return item;
    }

    public ArrayList<Product> getSeller_products() {
        return seller_products;
    }

    public ArrayList<Product> getSimilar() {
        return similar;
    }

    public void setSimilar(ArrayList<Product> similar) {
        this.similar = similar;
    }

    public void setSeller_products(ArrayList<Product> seller_products) {
        this.seller_products = seller_products;
    }

    public void setItem(Product item) {
        this.item = item;
    }

    public Store getSeller_info() {
        return seller_info;
    }

    public void setSeller_info(Store seller_info) {
        this.seller_info = seller_info;
    }

    public ArrayList<Rating> getItem_rates() {
        return item_rates;
    }

    public void setItem_rates(ArrayList<Rating> item_rates) {
        this.item_rates = item_rates;
    }
}
