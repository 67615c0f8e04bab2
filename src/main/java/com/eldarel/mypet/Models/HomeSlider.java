/*
 * One slider entry, holding only an image string.
 */
package com.eldarel.mypet.Models;

public class HomeSlider {
    private String image;

    public String getImage() {
        return image;
    }
}
