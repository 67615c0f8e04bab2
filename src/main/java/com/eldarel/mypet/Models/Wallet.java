/*
 * Holds four double amounts named orders, refund_canceled, remind and promo_code, each defaulting
 * to 0.0 and each with a getter and setter. The class computes nothing from them, so any total or
 * balance has to be worked out by callers.
 */
package com.eldarel.mypet.Models;

public class Wallet {
    private double orders;
    private double refund_canceled;
    private double remind;

    public double getPromo_code() {
        return promo_code;
    }

    public void setPromo_code(double promo_code) {
        this.promo_code = promo_code;
    }

    private double promo_code;

    public double getOrders() {
        return orders;
    }

    public void setOrders(double orders) {
        this.orders = orders;
    }

    public double getRefund_canceled() {
        return refund_canceled;
    }

    public void setRefund_canceled(double refund_canceled) {
        this.refund_canceled = refund_canceled;
    }

    public double getRemind() {
        return remind;
    }

    public void setRemind(double remind) {
        this.remind = remind;
    }
}
