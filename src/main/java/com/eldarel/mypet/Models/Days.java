/*
 * A day entry with a check flag, the only field that can change after loading.
 */
package com.eldarel.mypet.Models;

public class Days {
    private int id;
    private String day;
    private boolean check;

    public int getId() {
        return id;
    }

    public String getDay() {
        return day;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
