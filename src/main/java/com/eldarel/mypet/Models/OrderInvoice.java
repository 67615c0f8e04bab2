/*
 * An order bundled with a client held as a User; both are read-only.
 */
package com.eldarel.mypet.Models;

public class OrderInvoice {
    private Order order;
    private User client;

    public Order getOrder() {
        return order;
    }

    public User getClient() {
        return client;
    }
}
