/*
 * Read-only contact settings: an email, a phone number, a postal address, a site URL, social and
 * app-store links as strings, and a map position. With no setters, unset strings read as null and
 * unset coordinates as 0.0.
 */
package com.eldarel.mypet.Models;

public class Settings {
    private String email;
    private String mobile;
    private String address;
    private String url;
    private String twitter;
    private String instagram;
    private String google_play;
    private String app_store;
    /**
     * lat and lng form one point, and both default to 0.0, so an unset pair looks the same as a
     * real position at zero latitude and longitude.
     */
    private double lat;
    private double lng;

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getUrl() {
        return url;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getGoogle_play() {
        return google_play;
    }

    public String getApp_store() {
        return app_store;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
