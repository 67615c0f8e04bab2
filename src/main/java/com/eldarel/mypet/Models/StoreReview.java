/*
 * Carries a store's review summary: four text fields for delivery, product quality, pricing and
 * shipping, plus the Store and a Reviews wrapper around the rating list. All values are references
 * passed through plain getters and setters with no parsing. reviews and store are declared in
 * between the accessors, which has no effect on how they behave.
 */
package com.eldarel.mypet.Models;

public class StoreReview {
    private String deliver;
    private String product_quality;
    private String pricing;
    private String shipping;

    public String getShipping() {
        return shipping;
    }

    public void setShipping(String shipping) {
        this.shipping = shipping;
    }

    public Reviews getReviews() {
        return reviews;
    }

    public void setReviews(Reviews reviews) {
        this.reviews = reviews;
    }

    private Reviews reviews;

    public String getDeliver() {
        return deliver;
    }

    public void setDeliver(String deliver) {
        this.deliver = deliver;
    }

    public String getProduct_quality() {
        return product_quality;
    }

    public void setProduct_quality(String product_quality) {
        this.product_quality = product_quality;
    }

    public Store getStore() {
        return store;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    private Store store;

    public String getPricing() {
        return pricing;
    }

    public void setPricing(String pricing) {
        this.pricing = pricing;
    }
}
