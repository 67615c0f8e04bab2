/*
 * Read-only pair of a User and a Store.
 */
package com.eldarel.mypet.Models;

public class StoreDetails {
    private User user;
    private Store store;

    public User getUser() {
        return user;
    }

    public Store getStore() {
        return store;
    }
}
