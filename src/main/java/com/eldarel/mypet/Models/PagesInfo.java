/*
 * A single value String paired with a Settings object; both are read-only.
 */
package com.eldarel.mypet.Models;

public class PagesInfo {
    private String value;
    private Settings settings;

    public String getValue() {
        return value;
    }

    public Settings getSettings() {
        return settings;
    }
}
