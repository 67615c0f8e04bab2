/*
 * Read-only holder of a Category list kept under the name services.
 */
package com.eldarel.mypet.Models;

import java.util.ArrayList;

public class StoreService_filtered {
    private ArrayList<Category> services;

    public ArrayList<Category> getServices() {
        return services;
    }
}
