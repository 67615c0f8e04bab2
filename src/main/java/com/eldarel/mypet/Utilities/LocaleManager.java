/*
 * Applies the saved language to a Context and saves a newly chosen language through
 * PreferenceClass; callers must use the Context this returns.
 */
package com.eldarel.mypet.Utilities;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

public class LocaleManager {

    public static final String LANGUAGE_ARABIC = "ar";
    public static final String LANGUAGE_ENGLISH = "en";
    private PreferenceClass preferenceClass;


    public LocaleManager(Context context) {
        preferenceClass = new PreferenceClass(context);
    }

    /**
     * Also sets the JVM default locale. On API 17 and later it returns a new configuration context
     * and leaves the given one unchanged; on older versions it updates the given context's
     * resources in place and returns that same context.
     */
    public static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        if (isAtLeastVersion(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
            config.setLocale(locale);
            context = context.createConfigurationContext(config);

        } else {
            config.locale = locale;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return context;
    }

    public static Locale getLocale(Resources res) {
        Configuration config = res.getConfiguration();
        // On API 24 and later this reads the first entry of the locale list.
        return isAtLeastVersion(Build.VERSION_CODES.N) ? config.getLocales().get(0) : config.locale;
    }


    private static boolean isAtLeastVersion(int version) {
        return Build.VERSION.SDK_INT >= version;
    }

    public Context setLocale(Context con) {
        return updateResources(con, getLanguage());
    }

    public Context setNewLocale(Context c, String language) {
        // Saving the language first means later setLocale calls read this language back.
        persistLanguage(language);
        return updateResources(c, language);
    }

    public String getLanguage() {
        return preferenceClass.getLang();
    }

    private void persistLanguage(String language) {
        preferenceClass.setLang(language);
    }
}
