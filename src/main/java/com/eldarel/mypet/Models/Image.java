/*
 * An image string, Serializable so that CatProduct can write lists of it into a Parcel.
 */
package com.eldarel.mypet.Models;

import java.io.Serializable;

public class Image implements Serializable {
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
