/*
 * One line of an order: a quantity and an amount, a status kept as a String, the item both as
 * item_id and as a full Product, plus images and answers held as Question objects.
 */
package com.eldarel.mypet.Models;

import java.util.ArrayList;

public class OrderProduct {
    private int id;
    /**
     * item_id and the id inside item are separate fields, and nothing keeps them equal.
     */
    private int item_id;
    private String status_id;
    private int quantity;
    private double amount;
    private Product item;
    private ArrayList<Image> images;
    private ArrayList<Question> answers;

    public int getId() {
        return id;
    }

    public int getItem_id() {
        return item_id;
    }

    public String getStatus_id() {
        return status_id;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getAmount() {
        return amount;
    }

    public Product getItem() {
        return item;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    public ArrayList<Question> getAnswers() {
        return answers;
    }
}
