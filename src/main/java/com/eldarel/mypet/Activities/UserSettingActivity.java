/*
 * Shows the user's settings screen and handles each row's action: notification topics, language,
 * logout, policy pages, about, join, rate and share. onCreate first runs ini, which binds the
 * views, creates the shared preferenceClass and loadingAndDialog, and fills the language label and
 * notification switch from stored preferences. It then fetches the "about_us" page content when
 * online, and only a successful result attaches the Twitter, Instagram and share listeners.
 * Language changes store the new locale and restart the app from SplashActivity. Logout
 * unsubscribes from a topic, calls the API and then opens LoginActivity.
 */
package com.eldarel.mypet.Activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.messaging.FirebaseMessaging;
import com.eldarel.mypet.Fragments.NotificationSettingsFragment;
import com.eldarel.mypet.Fragments.PagesFragment;
import com.eldarel.mypet.Models.PagesInfo;
import com.eldarel.mypet.Models.Settings;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.LoadingAndDialog;
import com.eldarel.mypet.Utilities.MyApplication;
import com.eldarel.mypet.Utilities.PreferenceClass;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;
import com.suke.widget.SwitchButton;

import spencerstudios.com.ezdialoglib.EZDialog;
import spencerstudios.com.ezdialoglib.EZDialogListener;

public class UserSettingActivity extends BaseActivity {

    @BindView(R.id.img_inst)
    ImageView imgInst;
    @BindView(R.id.img_tw)
    ImageView imgTw;

    @BindView(R.id.txt_join)
    TextView txt_join;
    @BindView(R.id.txt_notification_settings)
    TextView txtNotificationSettings;
    @BindView(R.id.lang)
    TextView lang;
    @BindView(R.id.txt_lang)
    TextView txtLang;
    @BindView(R.id.txt_about_app)
    TextView txtAboutApp;
    @BindView(R.id.relative_sign_out)
    RelativeLayout relativeSignOut;
    @BindView(R.id.txt_policy)
    TextView txtPolicy;
    @BindView(R.id.txt_return_policy)
    TextView txtReturnPolicy;
    @BindView(R.id.txt_terms)
    TextView txtTerms;
    @BindView(R.id.txt_share_app)
    TextView txt_share_app;
    @BindView(R.id.txt_rate_app)
    TextView txt_rate_app;
    @BindView(R.id.switch_from_service)
    SwitchButton switchFromService;

    /**
     * Context handed to the StaticMethods, ConnectionDetector and ApiMethods helpers; assigned in
     * ini, so it is null before ini runs.
     */
    private Activity mActivity;
    private LoadingAndDialog loadingAndDialog;
    private PreferenceClass preferenceClass;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first: every line below uses the bound views, mActivity, preferenceClass or
        // loadingAndDialog that ini sets up.
        ini();


        // When offline, only a toast appears and setInfoData never runs, so the Twitter, Instagram
        // and share views keep no click listener.
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            jsonGetPageContent();
        } else {
            StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
        }

        // The notification settings open as a dialog fragment over this screen, not as a new
        // activity.
        txtNotificationSettings.setOnClickListener(view -> NotificationSettingsFragment.newInstance().show(getSupportFragmentManager(), "notification_settings"));
        relativeSignOut.setOnClickListener(view -> {

            confirmDialog();
        });


        // Only toggles made after this point reach setNotificationsSettings, because ini sets the
        // switch's initial state before this listener is attached.
        switchFromService.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                setNotificationsSettings(isChecked);
            }
        });


        // Each policy row opens the same PagesFragment with a page key and a localized title, and
        // all three use the tag "fragment_edit_name".
        txtPolicy.setOnClickListener(view -> {
            FragmentManager fm = getSupportFragmentManager();
            PagesFragment editNameDialogFragment = PagesFragment.newInstance("privacy_policy", getString(R.string.privacy_policy));
            editNameDialogFragment.show(fm, "fragment_edit_name");

        });

        txtReturnPolicy.setOnClickListener(view -> {

            FragmentManager fm = getSupportFragmentManager();
            PagesFragment editNameDialogFragment = PagesFragment.newInstance("return_policy", getString(R.string.return_policy));
            editNameDialogFragment.show(fm, "fragment_edit_name");

        });

        txtTerms.setOnClickListener(view -> {
            FragmentManager fm = getSupportFragmentManager();
            PagesFragment editNameDialogFragment = PagesFragment.newInstance("term_conditions", getString(R.string.term_condition_statment));
            editNameDialogFragment.show(fm, "fragment_edit_name");
        });

        txtAboutApp.setOnClickListener(view -> {
            Intent intent = new Intent(UserSettingActivity.this, AboutAppActivity.class);
            startActivity(intent);

        });

        txt_join.setOnClickListener(v -> {
            StaticMethods.openActivityWithoutData(mActivity, JoinUsActivity.class, false);
        });

    // The language caption and the current-language text both open the same dialog.
    lang.setOnClickListener(v->{
      showLanguageDialog();
    });

    txtLang.setOnClickListener(v->{
      showLanguageDialog();
    });

        txt_rate_app.setOnClickListener(view -> StaticMethods.showRateDialogForRate(mActivity));


    }


  /**
   * Passes the new switch state to preferenceClass.getNotificationAllType, then subscribes to or
   * unsubscribes from the same three Firebase Cloud Messaging topics. For a user id of 42 these
   * are "notifications", "client" and "user_42". preferenceClass.getUser() must return a user, or
   * building the third topic name throws.
   */
  private void setNotificationsSettings(boolean isChecked) {
    preferenceClass.getNotificationAllType(isChecked);
    if (isChecked){
      FirebaseMessaging.getInstance().subscribeToTopic("notifications");
      FirebaseMessaging.getInstance().subscribeToTopic("client");
      FirebaseMessaging.getInstance().subscribeToTopic("user_"+preferenceClass.getUser().getId());
    }
    else {
      FirebaseMessaging.getInstance().unsubscribeFromTopic("notifications");
      FirebaseMessaging.getInstance().unsubscribeFromTopic("client");
      FirebaseMessaging.getInstance().unsubscribeFromTopic("user_"+preferenceClass.getUser().getId());

    }

  }

    private void confirmDialog() {
        // Only the positive button acts. It shows the loading indicator and starts jsonLogout,
        // whose onFinish dismisses it. The negative handler is empty, and a touch outside the
        // dialog also cancels it.
        new EZDialog.Builder(UserSettingActivity.this)
                .setTitle(getString(R.string.logout))
                .setMessage(getString(R.string.are_you_sure))
                .setPositiveBtnText(getString(R.string.yes))
                .setNegativeBtnText(getString(R.string.cancel))
                .setCancelableOnTouchOutside(true)
                .OnPositiveClicked(new EZDialogListener() {
                  @Override
                  public void OnClick() {
                    loadingAndDialog.showLoading();
                    jsonLogout();
                  }
                })
                .OnNegativeClicked(new EZDialogListener() {
                  @Override
                  public void OnClick() {
                  }
                })
                .build();
    }

    /**
     * The "about_us" page response carries the Settings that supply the social profile values and
     * the store values used for sharing.
     */
    private void jsonGetPageContent() {
        new ApiMethods(mActivity).jsonPagesContent("about_us", new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    PagesInfo pagesInfo = (PagesInfo) responseObject.getData();
                    setInfoData(pagesInfo);

                } else {
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);
                }

            }

            @Override
            public void onFailure(Object responseObject, String error) {
                StaticMethods.showSnack(mActivity, error, true);
            }

            @Override
            public void onFinish() {
                // Runs after the request ends, whatever the outcome.
                loadingAndDialog.dismissLoading();
            }
        });
    }

    /**
     * A null pagesInfo attaches nothing. Otherwise each listener reads the Settings captured when
     * the listener was attached, not at tap time.
     */
    private void setInfoData(PagesInfo pagesInfo) {
        if (pagesInfo != null) {
            Settings setting = pagesInfo.getSettings();
            imgTw.setOnClickListener(view -> {
                StaticMethods.openTwitter(setting.getTwitter(), mActivity);

            });

            imgInst.setOnClickListener(view -> {

                StaticMethods.openInstagram(setting.getInstagram(), mActivity);

            });

            // Both the Google Play and the App Store values are handed to shareApp together.
            txt_share_app.setOnClickListener(view -> StaticMethods.shareApp(mActivity, pagesInfo.getSettings().getGoogle_play(), pagesInfo.getSettings().getApp_store()));
        }

    }

    private void showLanguageDialog() {
        // The dialog layout is inflated with a null parent because AlertDialog supplies its own
        // container through setView.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_language, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(view);
        RadioGroup rg = view.findViewById(R.id.rg);
        // A stored language of "en" preselects English; any other value, including one that is
        // neither "en" nor "ar", preselects Arabic.
        if (preferenceClass.getLang().equals("en")) {
            rg.check(R.id.rbtn_en);
        } else {
            rg.check(R.id.rbtn_ar);
        }

        // With setCancelable(false), back presses cannot close the dialog, so it closes only
        // through its two buttons.
        alertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.change), (dialog, which) -> {
            dialog.dismiss();
            // Only the Arabic radio button yields "ar"; any other checked state falls back to
            // "en".
            if (rg.getCheckedRadioButtonId() == R.id.rbtn_ar) {
                setNewLocale("ar",true);
            } else {
                setNewLocale("en",true);
            }
        }).setNegativeButton(getString(R.string.cancel), (dialog, id) -> dialog.cancel());

        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    private void jsonLogout() {
        // Runs before the logout request, so this topic is dropped even if the request fails. The
        // "client" and per-user topics are not touched here.
        FirebaseMessaging.getInstance().unsubscribeFromTopic("notifications");

        new ApiMethods(mActivity).jsonLogout(new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                // A response with isSuccess false leaves the user on this screen, and onFinish
                // only removes the loading indicator.
                if (responseObject.isSuccess()) {
                    StaticMethods.openActivityWithPreef(preferenceClass, UserSettingActivity.this, LoginActivity.class, true);
                }
            }

            @Override
            public void onFailure(Object responseObject, String error) {
                // A failed request still leads to the login screen, with the same true flag as on
                // success.
                StaticMethods.openActivityWithPreef(preferenceClass, UserSettingActivity.this, LoginActivity.class, true);

            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();
            }
        });
    }

    /**
     * Stores the language through MyApplication.localeManager, then relaunches SplashActivity.
     * CLEAR_TASK with NEW_TASK discards every activity in the task, so all screens are rebuilt
     * under the new locale. restartProcess is not read, and the method returns true on every path.
     */
    private boolean setNewLocale(String language, boolean restartProcess) {
        MyApplication.localeManager.setNewLocale(this, language);
        Intent i = new Intent(this, SplashActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
        return true;
    }

    private void ini() {
        mActivity = UserSettingActivity.this;
        // Binding must happen before the txtLang and switchFromService calls below, which would
        // otherwise hit null fields.
        ButterKnife.bind(this);
        preferenceClass = new PreferenceClass(this);
        loadingAndDialog = new LoadingAndDialog(this);
        OnImgBackItemClickListener(this::finish);
        // The label shows English only for "en" and Arabic for anything else, matching the
        // preselection in showLanguageDialog.
        if (preferenceClass.getLang().equals("en")){
          txtLang.setText(getString(R.string.english));
        }else {
          txtLang.setText(getString(R.string.arabic));
        }
    // The switch is set before onCreate attaches its listener, so restoring the stored state
    // triggers no topic changes.
    if (preferenceClass.getNotificationAllType()) {
      switchFromService.setChecked(true);
    }else {
      switchFromService.setChecked(false);

    }


    }


    /**
     * Hooks read by BaseActivity to build the toolbar and layout: title, layout resource, a
     * visible back button and a non-centred title.
     */
    @Override
    protected String getToolBarTitle() {
        return getString(R.string.settings);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_user_setting;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected boolean isShowCenterTitle() {
        return false;
    }
}
