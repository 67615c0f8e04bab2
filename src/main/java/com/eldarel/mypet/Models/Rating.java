/*
 * A rating: an integer rate, an optional comment, a creation time kept as a raw string, and the
 * Product it is about. Rate, comment and item can be changed, while created_at is read-only.
 */
package com.eldarel.mypet.Models;

public class Rating {
    private int rate;
    private String comment;
    private String created_at;
    private Product item;

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCreated_at() {
        return created_at;
    }

    public Product getItem() {
        return item;
    }

    public void setItem(Product item) {
        this.item = item;
    }
}
