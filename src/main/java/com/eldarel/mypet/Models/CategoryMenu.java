/*
 * A menu entry for a category, with a free-form type String and its sub-categories; unlike
 * Category, it has no items and no icon.
 */
package com.eldarel.mypet.Models;

import java.util.ArrayList;

public class CategoryMenu {
    private int id;
    private String name;
    private String type;
    private ArrayList<SubCategory> sub_categories;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public ArrayList<SubCategory> getSub_categories() {
        return sub_categories;
    }
}
