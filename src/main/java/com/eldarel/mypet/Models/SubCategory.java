/*
 * Read-only sub-category with a numeric id, a name and an icon string.
 */
package com.eldarel.mypet.Models;

public class SubCategory {
    private int id;
    private String name;
    private String icon;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
