/*
 * Contact details and a promo code for a cart, all Strings that stay null unless they are set by
 * reflection.
 */
package com.eldarel.mypet.Models;

public class Cart {
    private String full_name;
    private String email;
    private String mobile;
    private String promo_code;

    public String getFull_name() {
        return full_name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPromo_code() {
        return promo_code;
    }
}
