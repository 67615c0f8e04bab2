/*
 * A package with an id, name, icon and a price held as a double; all fields are read-only after
 * loading.
 */
package com.eldarel.mypet.Models;

public class Packages {
    private int id;
    private String name;
    private String icon;
    private double price;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public double getPrice() {
        return price;
    }
}
