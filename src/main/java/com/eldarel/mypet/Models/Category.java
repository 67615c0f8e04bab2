/*
 * A category with its icon, its sub-categories and its items, which are CatProduct objects; all
 * fields are read-only after loading.
 */
package com.eldarel.mypet.Models;

import java.util.ArrayList;

public class Category {
    private int id;
    private String name;
    private String icon;
    private ArrayList<SubCategory> sub_categories;
    private ArrayList<CatProduct> items;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public ArrayList<SubCategory> getSub_categories() {
        return sub_categories;
    }

    public ArrayList<CatProduct> getItems() {
        return items;
    }
}
