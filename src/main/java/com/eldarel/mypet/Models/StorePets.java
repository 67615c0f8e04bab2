/*
 * Holds an id, an icon, and name and description fields, each in a plain form plus _ar and _en
 * variants. The class declares no accessors.
 */
package com.eldarel.mypet.Models;

public class StorePets {
    private int id;
    private String description;
    private String icon;
    private String name;
    private String name_ar;
    private String name_en;
    private String description_ar;
    private String description_en;
}
