/*
 * Read-only holder of one int, notification, which is 0 when unset.
 */
package com.eldarel.mypet.Models;

public class UnReadNotification {
    private int notification;

    public int getNotification() {
        return notification;
    }
}
