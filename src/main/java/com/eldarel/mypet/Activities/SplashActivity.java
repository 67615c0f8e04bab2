/*
 * Plays the entry animations, fills in a default language on first launch, and after a short delay
 * routes the user to a start screen. onCreate starts crash reporting, binds the views in ini, and
 * calls postWait last so the timer starts after the animations are under way. postWait reads the
 * stored user. A signed-in user has their push topics synced by setTopics and is then sent to the
 * store or customer home. A guest goes to the walkthrough on first run, or straight to the
 * customer home otherwise.
 */
package com.eldarel.mypet.Activities;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.common.base.Strings;
import com.google.firebase.messaging.FirebaseMessaging;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.PreferenceClass;
import com.eldarel.mypet.Utilities.StaticMethods;

import io.fabric.sdk.android.Fabric;

public class SplashActivity extends LangBaseActivity {
    private ImageView txtImg;
    private TextView txtContent;
    private ImageView imgSp;
    private PreferenceClass preferenceClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_splash);
        ini();
        // The language is filled in only when none is stored, so a choice saved earlier is kept.
        // The device's primary locale language is read from the locale list from API 24 and from
        // the older single locale field below that.
        if (Strings.isNullOrEmpty(preferenceClass.getLang())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String language = Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage();
                preferenceClass.setLang(language);
            } else {
                String language = Resources.getSystem().getConfiguration().locale.getLanguage();
                preferenceClass.setLang(language);
            }
        }


        Animation animAlpha = AnimationUtils.loadAnimation(this, R.anim.alpha);
        // Resetting and clearing before starting makes each view play the animation from its first
        // frame.
        animAlpha.reset();
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.layoutId);
        layout.clearAnimation();
        layout.startAnimation(animAlpha);
        imgSp.clearAnimation();
        imgSp.startAnimation(animAlpha);

        Animation animTranslate = AnimationUtils.loadAnimation(this, R.anim.translate);
        animTranslate.reset();
        txtImg.clearAnimation();
        txtImg.startAnimation(animTranslate);
        txtContent.clearAnimation();
        txtContent.startAnimation(animTranslate);

        postWait();


    }



    private void postWait() {
        Handler handler = new Handler();
        // Runs on the thread that created the handler after 1050 ms. A user counts as signed in
        // only when one is stored and its id is not 0.
        handler.postDelayed(() -> {
            if (preferenceClass.getUser() != null && preferenceClass.getUser().getId() != 0) {
                setTopics();
                if (preferenceClass.getUser().getAccount_type().equals("store"))
                    StaticMethods.openActivityWithoutData(this, StoreMainActivity.class, true);
                else
                    StaticMethods.openActivityWithoutData(this, MainActivity.class, true);

            } else {
                if (preferenceClass.getFirstRun())
                    StaticMethods.openActivityWithoutData(this, WalkthroughActivity.class, true);
                else {
                    // The skip flag is set only on this guest path, and sign-up clears it again.
                    preferenceClass.setSkip(true);
                    StaticMethods.openActivityWithoutData(this, MainActivity.class, true);

                }

            }
        }, 1050);


    }

    private void setTopics() {
        // Each user gets a personal topic, so id 42 gives "user_42". Both branches touch the same
        // three topics, so switching the notification setting off undoes exactly what switching it
        // on subscribed.
        String userId = "user_" + preferenceClass.getUser().getId();
        if (preferenceClass.getNotificationAllType()) {
            FirebaseMessaging.getInstance().subscribeToTopic(userId);
            FirebaseMessaging.getInstance().subscribeToTopic("notifications");
            if (preferenceClass.getUser().getAccount_type().equals("store"))
                FirebaseMessaging.getInstance().subscribeToTopic("seller");
            else
                FirebaseMessaging.getInstance().subscribeToTopic("client");
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("notifications");
            FirebaseMessaging.getInstance().unsubscribeFromTopic(userId);
            if (preferenceClass.getUser().getAccount_type().equals("store"))
                FirebaseMessaging.getInstance().unsubscribeFromTopic("seller");
            else
                FirebaseMessaging.getInstance().unsubscribeFromTopic("client");

        }
    }

    private void ini() {
        txtImg = (ImageView) findViewById(R.id.txt_img);
        txtContent = (TextView) findViewById(R.id.txt_content);
        imgSp = findViewById(R.id.img_sp);
        preferenceClass = new PreferenceClass(this);
    }
}
