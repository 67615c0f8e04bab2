/*
 * Account data for a signed-in person: identity and contact strings, an account type, the token
 * sent with requests, and store-side parts (store info, pets and working hours). Gson fills it by
 * matching JSON keys to field names, as the test driver does with id, account_type and token. Only
 * the token has a setter, so the other fields keep what was parsed.
 */
package com.eldarel.mypet.Models;

import java.util.ArrayList;

public class User {
    private int id;
    private String full_name;
    private String email;
    private String mobile;
    private String photo;
    /**
     * Plain string that the tests set to "client" or "store".
     */
    private String account_type;
    /**
     * In the users the tests build, this holds the whole authorization value, the "Bearer " prefix
     * included, not just the bare token.
     */
    private String token;
    private String gender;
    /**
     * Kept as a string alongside gender, not as a number.
     */
    private String genderId;
    private String country;
    private String created_at;
    private String member_since;
    private int services_count;
    private Pets pet;
    /**
     * Nested store object, and with the two lists below it stays null when the JSON leaves it out.
     */
    private Store store_info;
    private ArrayList<Pets> store_pets;
    private ArrayList<WorkingHours> store_availability;

    public int getId() {
        return id;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhoto() {
        return photo;
    }

    public String getAccount_type() {
        return account_type;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getGender() {
        return gender;
    }

    public String getGenderId() {
        return genderId;
    }

    public String getCountry() {
        return country;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getMember_since() {
        return member_since;
    }

    public int getServices_count() {
        return services_count;
    }

    public Pets getPet() {
        return pet;
    }

    public Store getStore_info() {
        return store_info;
    }

    public ArrayList<Pets> getStore_pets() {
        return store_pets;
    }

    public ArrayList<WorkingHours> getStore_availability() {
        return store_availability;
    }
}
