/*
 * A pet type with an id, name and icon, plus a choose flag, the only field that can change after
 * loading.
 */
package com.eldarel.mypet.Models;

public class Pets {
    private int id;
    private String name;
    private String icon;
    private boolean choose;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
