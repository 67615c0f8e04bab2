/*
 * Groups a store's categories, pets, products and services. Products and services are each wrapped
 * in an Items object whose data list holds the Product entries, so callers go through
 * getProducts().getData().
 */
package com.eldarel.mypet.Models;

import java.util.ArrayList;

public class StoreProduct {
    private ArrayList<Category> categories;
    private ArrayList<Pets> pets;
    private Items products;
    private Items services;

    public ArrayList<Category> getCategories() {
        return categories;
    }

    public ArrayList<Pets> getPets() {
        return pets;
    }

    public Items getProducts() {
        return products;
    }

    public Items getServices() {
        return services;
    }

    /**
     * Wrapper around a Product list; either it or its data list can be null when not filled.
     */
    public static class Items {
        private ArrayList<Product> data;

        public ArrayList<Product> getData() {
            return data;
        }
    }
}
