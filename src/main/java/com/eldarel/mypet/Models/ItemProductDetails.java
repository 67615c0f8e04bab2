/*
 * Groups the data for a product detail screen: the item, the seller's Store, that seller's other
 * products, similar products and the item's ratings. The accessors only store and return
 * references, and there are no defaults, so any list that is never set stays null.
 */
package com.eldarel.mypet.Models;

import java.util.ArrayList;

public class ItemProductDetails {
    private Product item;
    private Store seller_info;
    private ArrayList<Product> seller_products;

    public ArrayList<Rating> getItem_rates() {
        return item_rates;
    }

    public void setItem_rates(ArrayList<Rating> item_rates) {
        this.item_rates = item_rates;
    }

    /**
     * Declared after its accessors; where a field is placed has no effect on behaviour.
     */
    private ArrayList<Rating> item_rates;
    private ArrayList<Product> similar;

    public ArrayList<Product> getSimilar() {
        return similar;
    }

    public void setSimilar(ArrayList<Product> similar) {
        this.similar = similar;
    }

    public Product getItem() {
        return item;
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

    public ArrayList<Product> getSeller_products() {
        return seller_products;
    }

    public void setSeller_products(ArrayList<Product> seller_products) {
        this.seller_products = seller_products;
    }
}
