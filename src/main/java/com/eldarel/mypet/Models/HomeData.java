/*
 * Four lists loaded together: slider entries, categories, and products and services, which both
 * use the Product type.
 */
package com.eldarel.mypet.Models;

import java.util.ArrayList;

public class HomeData {
    private ArrayList<HomeSlider> slider;
    private ArrayList<Category> categories;
    private ArrayList<Product> products;
    private ArrayList<Product> services;

    public ArrayList<HomeSlider> getSlider() {
        return slider;
    }

    public ArrayList<Category> getCategories() {
        return categories;
    }

    public ArrayList<Product> getProducts() {
        return products;
    }

    public ArrayList<Product> getServices() {
        return services;
    }
}
