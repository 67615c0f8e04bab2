/*
 * One wallet entry: a title, an amount as a double, and a creation time kept as a raw string.
 */
package com.eldarel.mypet.Models;

public class WalletTransactions {
    private String title;
    private double amount;
    private String created_at;

    public String getTitle() {
        return title;
    }

    public double getAmount() {
        return amount;
    }

    public String getCreated_at() {
        return created_at;
    }
}
