/*
 * A time slot kept as a string, plus a mutable selected flag that starts false.
 */
package com.eldarel.mypet.Models;

public class Times {
    private String time;
    private boolean select;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
