/*
 * Pairs a list of stores, held as User objects, with a categories wrapper whose data list holds
 * CategoryMenu entries; nothing here sets either field.
 */
package com.eldarel.mypet.Models;

import java.util.ArrayList;

public class Accessories {
    private ArrayList<User> stores;
    private Categories categories;

    public ArrayList<User> getStores() {
        return stores;
    }

    public Categories getCategories() {
        return categories;
    }

    public static class Categories {
        private ArrayList<CategoryMenu> data;

        public ArrayList<CategoryMenu> getData() {
            return data;
        }
    }
}
