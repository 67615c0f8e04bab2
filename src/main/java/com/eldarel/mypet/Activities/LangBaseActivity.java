package com.eldarel.mypet.Activities;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.eldarel.mypet.Utilities.MyApplication;

/**
 * Base of every screen: the base context carries the stored language (LocaleManager).
 */
public class LangBaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(MyApplication.localeManager.setLocale(base));
    }
}
