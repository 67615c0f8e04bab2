/*
 * Keeps the user, profile, language and several flags in one private SharedPreferences store,
 * turning model objects into JSON with Gson. Each setter writes through an editor with apply(),
 * which saves in the background. Getters read values back with defaults. The skip flag changes
 * what getUser returns, so setSkip affects later user reads.
 */
package com.eldarel.mypet.Utilities;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.eldarel.mypet.Models.User;
import com.eldarel.mypet.Models.UserProfile;

public class PreferenceClass {
    private final SharedPreferences sharedpreferences;

    public PreferenceClass(Context context) {
        sharedpreferences = context.getSharedPreferences("myPreef", Context.MODE_PRIVATE);
    }

    public void setUserProfile(UserProfile userProfile) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("myUserProfile", new Gson().toJson(userProfile));
        editor.apply();
    }

    public UserProfile getUserProfile() {
        String prefrence = sharedpreferences.getString("myUserProfile", "");
        // When no profile has been saved, the empty default string goes to Gson, which yields null
        // rather than an empty profile.
        return new Gson().fromJson(prefrence, UserProfile.class);
    }

    public void setUser(User user) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("myUser", new Gson().toJson(user));
        editor.apply();
    }

    public User getUser() {
        // The skip flag takes priority. While it is true, any stored user is ignored.
        if (!getSkip()) {
            String prefrence = sharedpreferences.getString("myUser", "");
            return new Gson().fromJson(prefrence, User.class);
        } else {
            // a user who skipped login gets a placeholder with an empty token
            User user = new User();
            user.setToken("");
            return user;
        }
    }

    public void clear() {
        // Removes every key in this store, including the language, notification, skip and
        // first-run flags, not only the user data.
        sharedpreferences.edit().clear().apply();
    }

    public void setLang(String lang) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("lang", lang);
        editor.apply();
    }

    public String getLang() {
        return sharedpreferences.getString("lang", "");
    }

    public boolean getNotificationAllType() {
        // Notifications count as on until a value is written.
        return sharedpreferences.getBoolean("notifications", true);
    }

    /**
     * This overload writes the flag that the no-argument overload reads.
     */
    public void getNotificationAllType(boolean isOpen) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean("notifications", isOpen);
        editor.apply();
    }

    public boolean getSkip() {
        return sharedpreferences.getBoolean("skip", false);
    }

    public void setSkip(boolean skip) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean("skip", skip);
        editor.apply();
    }

    public boolean getFirstRun() {
        // Defaults to true, so a first run is reported until setFirstRun(false) is stored under
        // the same key.
        return sharedpreferences.getBoolean("firs_run", true);
    }

    public void setFirstRun(boolean isFirst) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean("firs_run", isFirst);
        editor.apply();
    }

}
