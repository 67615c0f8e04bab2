/*
 * Immutable pair of a sort key and its display title, both fixed by the constructor.
 */
package com.eldarel.mypet.Models;

public class Sort {
    private String sortName;
    private String title;

    public Sort(String sortName, String title) {
        this.sortName = sortName;
        this.title = title;
    }

    public String getSortName() {
        return sortName;
    }

    public String getTitle() {
        return title;
    }
}
