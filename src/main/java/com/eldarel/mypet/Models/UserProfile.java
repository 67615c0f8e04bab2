/*
 * Read-only pair of a wallet balance as a double and the User it belongs to.
 */
package com.eldarel.mypet.Models;

public class UserProfile {
    private double wallet;
    private User user;

    public double getWallet() {
        return wallet;
    }

    public User getUser() {
        return user;
    }
}
