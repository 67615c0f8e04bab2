/*
 * Notifications grouped under one date String, which this class does not parse or check.
 */
package com.eldarel.mypet.Models;

import java.util.ArrayList;

public class NotificationMain {
    private String date;
    private ArrayList<Notification> items;

    public String getDate() {
        return date;
    }

    public ArrayList<Notification> getItems() {
        return items;
    }
}
