/*
 * One opening period: an id, a day name, and from and to times, all kept as received strings.
 */
package com.eldarel.mypet.Models;

public class WorkingHours {
    private int id;
    private String day;
    private String from;
    private String to;

    public int getId() {
        return id;
    }

    public String getDay() {
        return day;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }
}
