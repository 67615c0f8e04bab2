/*
 * Attaches the application's base context with the saved language and starts ACRA crash reporting,
 * which mails reports and shows a toast.
 */
package com.eldarel.mypet.Utilities;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.eldarel.mypet.R;

import org.acra.ACRA;
import org.acra.annotation.AcraMailSender;
import org.acra.annotation.AcraToast;

@AcraMailSender(mailTo = "crash-reports@mail.example")
@AcraToast(resText = R.string.acra_toast_text)
public class MyApplication extends Application {
    private static final String TAG = "App";

    /**
     * Assigned in attachBaseContext, which runs before onCreate, so it is non-null from onCreate
     * onward.
     */
    public static LocaleManager localeManager;

    @Override
    public void onCreate() {

        super.onCreate();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The manager is built from the raw base context so that the locale-wrapped context it
        // returns becomes the attached one.
        localeManager = new LocaleManager(base);
        super.attachBaseContext(localeManager.setLocale(base));

        ACRA.init(this);
        Log.d(TAG, "attachBaseContext");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        localeManager.setLocale(this);
        Log.d(TAG, "onConfigurationChanged: " + newConfig.locale.getLanguage());
    }
}
