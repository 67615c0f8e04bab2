/*
 * Read-only holder of a Category list kept under the name products.
 */
package com.eldarel.mypet.Models;

import java.util.ArrayList;

public class StoreProduct2 {
    private ArrayList<Category> products;

    public ArrayList<Category> getProducts() {
        return products;
    }
}
