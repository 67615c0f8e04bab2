/*
 * One walkthrough page: an image reference, a title and a description, all read-only strings.
 */
package com.eldarel.mypet.Models;

public class Walkthorugh {
    private String image;
    private String title;
    private String description;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
