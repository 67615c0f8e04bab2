/*
 * A catalogue item that can travel between screens in a Parcel: the constructor reads the fields
 * back in the same order that writeToParcel writes them, and Android uses CREATOR to rebuild the
 * object.
 */
package com.eldarel.mypet.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CatProduct implements Parcelable {
    private int id;
    private String name;
    private String description;
    private double price;
    private int count_solid;
    private int approved;
    private ArrayList<Image> images;

    public static final Creator<CatProduct> CREATOR = new Creator<CatProduct>() {
        @Override
        public CatProduct createFromParcel(Parcel in) {
            return new CatProduct(in);
        }

        @Override
        public CatProduct[] newArray(int size) {
            return new CatProduct[size];
        }
    };

    /**
     * The reads must follow writeToParcel field for field; swapping any two of them shifts every
     * later value.
     */
    protected CatProduct(Parcel in) {
        id = in.readInt();
        name = in.readString();
        description = in.readString();
        price = in.readDouble();
        count_solid = in.readInt();
        approved = in.readInt();
        // Image is Serializable, so writeList stores each image that way, and Image's class loader
        // is needed to read them back.
        images = in.readArrayList(Image.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeDouble(price);
        dest.writeInt(count_solid);
        dest.writeInt(approved);
        dest.writeList(images);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public double getPrice() {
        return price;
    }

    public int getCount_solid() {
        return count_solid;
    }

    public int getApproved() {
        return approved;
    }

    public ArrayList<Image> getImages() {
        return images;
    }
}
