/*
 * Wraps a list of Rating in a single data field; the list is null until it is set.
 */
package com.eldarel.mypet.Models;

import java.util.ArrayList;

public class Reviews {
    private ArrayList<Rating> data;

    public ArrayList<Rating> getData() {
        return data;
    }

    public void setData(ArrayList<Rating> data) {
        this.data = data;
    }
}
