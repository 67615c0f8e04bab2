/*
 * Seller settings screen that wires each row to its action: dialogs and sheets for notifications,
 * delivery options, delivery fees and policy pages, plus language switching, app rating and sign
 * out. onCreate first runs ini to bind views, create the preference and loading helpers, and show
 * the stored language and notification state. It then starts the about_us page request and
 * attaches the listeners. The notification switch drives topic subscriptions through
 * setNotificationsSettings. Sign out goes through a confirm dialog, a logout request and a jump to
 * LoginActivity, while the social and share buttons only act once the about_us response has
 * delivered its settings.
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
import com.eldarel.mypet.Fragments.AddDeliveryFeeBSFragment;
import com.eldarel.mypet.Fragments.DeliveryOptionFragment;
import com.eldarel.mypet.Fragments.PagesFragment;
import com.eldarel.mypet.Models.PagesInfo;
import com.eldarel.mypet.Models.Settings;
import com.eldarel.mypet.R;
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

public class SellerSettingsActivity extends BaseActivity {
    @BindView(R.id.img_inst)
    ImageView imgInst;
    @BindView(R.id.img_tw)
    ImageView imgTw;
    @BindView(R.id.txt_delivery_fee)
    TextView txtDeliveryFee;
    @BindView(R.id.txt_delivery_option)
    TextView txtDeliveryOption;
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
    @BindView(R.id.relative)
    RelativeLayout relative;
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
     * Set to this in ini and passed to helpers and requests, so it must be assigned before
     * jsonGetPageContent runs.
     */
    private Activity mActivity;
    private PreferenceClass preferenceClass;
    private LoadingAndDialog loadingAndDialog;

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.settings);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_seller_settings;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected boolean isShowCenterTitle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ini must run first because it binds the views and creates preferenceClass and
        // loadingAndDialog, which every later step uses.
        ini();
        jsonGetPageContent();
        switchFromService.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                setNotificationsSettings(isChecked);
            }
        });
        txtNotificationSettings.setOnClickListener(view -> NotificationSettingsFragment.newInstance().show(getSupportFragmentManager(), "notification_settings"));
        relativeSignOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                confirmDialog();
            }
        });
        txtPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager objFragmentManager = getSupportFragmentManager();
                // The privacy policy, return policy and terms rows all open PagesFragment with a
                // page key and a title, and all three use the same fragment tag.
                PagesFragment.newInstance("privacy_policy", getString(R.string.privacy_policy)).show(objFragmentManager, "fragment_edit_name");
            }
        });
        txtReturnPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager objFragmentManager = getSupportFragmentManager();
                PagesFragment.newInstance("return_policy", getString(R.string.return_policy)).show(objFragmentManager, "fragment_edit_name");
            }
        });
        txtTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager objFragmentManager = getSupportFragmentManager();
                PagesFragment.newInstance("term_conditions", getString(R.string.term_condition_statment)).show(objFragmentManager, "fragment_edit_name");
            }
        });
        txtAboutApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SellerSettingsActivity.this, AboutAppActivity.class);
                startActivity(intent);
            }
        });
        // The lang label and txtLang both open the same language dialog.
        lang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLanguageDialog();

            }
        });
        txtLang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLanguageDialog();
            }
        });
        txt_rate_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticMethods.showRateDialogForRate(mActivity);
            }
        });
        txtDeliveryOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeliveryOptionFragment fragment = new DeliveryOptionFragment();
                // showNow commits the sheet's transaction immediately instead of scheduling it the
                // way show does.
                fragment.showNow(getSupportFragmentManager(), "");
            }
        });
        txtDeliveryFee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddDeliveryFeeBSFragment fragment = new AddDeliveryFeeBSFragment();
                fragment.showNow(getSupportFragmentManager(), "");
            }
        });
    }

    /**
     * The new switch state is handed to PreferenceClass through getNotificationAllType(boolean),
     * and ini reads the no-argument form to set the switch. Turning the switch on subscribes to
     * the general, seller and per-user topics, and turning it off removes all three. The per-user
     * topic is user_ followed by the stored user id, so for id 42 it is user_42.
     */
    private void setNotificationsSettings(boolean isChecked) {

        preferenceClass.getNotificationAllType(isChecked);

        if (isChecked) {
            FirebaseMessaging.getInstance().subscribeToTopic("notifications");
            FirebaseMessaging.getInstance().subscribeToTopic("seller");

            FirebaseMessaging.getInstance().subscribeToTopic("user_" + preferenceClass.getUser().getId());
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("notifications");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("seller");

            FirebaseMessaging.getInstance().unsubscribeFromTopic("user_" + preferenceClass.getUser().getId());
        }
    }

    /**
     * Only the positive button acts: it shows the loading indicator and starts the logout request,
     * whose onFinish hides it again. The negative handler does nothing.
     */
    private void confirmDialog() {
        new EZDialog.Builder(this)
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

    private void jsonLogout() {
        // The general notifications topic is dropped before the request is sent, so it stays
        // dropped even if the server call fails.
        FirebaseMessaging.getInstance().unsubscribeFromTopic("notifications");
        new ApiMethods(mActivity).jsonLogout(new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    // Only a successful response moves to LoginActivity here. An unsuccessful one
                    // leaves the user on this screen, and onFinish dismisses the loading
                    // indicator.
                    StaticMethods.openActivityWithPreef(preferenceClass, SellerSettingsActivity.this, LoginActivity.class, true);

                }
            }

            @Override
            public void onFailure(Object message, String error) {
                // A failed request still opens LoginActivity through the same call, so an
                // unreachable server does not keep the user on this screen.
                StaticMethods.openActivityWithPreef(preferenceClass, SellerSettingsActivity.this, LoginActivity.class, true);

            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();
            }


        });
    }

    /**
     * Preselects English only when the stored language is exactly en, and any other value
     * preselects Arabic. setCancelable(false) means back presses and outside taps do not close the
     * dialog, so only its buttons do.
     */
    private void showLanguageDialog() {
        LayoutInflater li = LayoutInflater.from(this);
        View view = li.inflate(R.layout.dialog_language, null);
        final AlertDialog.Builder selectItemDialog = new AlertDialog.Builder(this);
        selectItemDialog.setView(view);
        final RadioGroup rg = view.findViewById(R.id.rg);
        if (preferenceClass.getLang().equals("en")) {
            rg.check(R.id.rbtn_en);
        } else {
            rg.check(R.id.rbtn_ar);
        }
        selectItemDialog.setCancelable(false).setPositiveButton(getString(R.string.change), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // Any checked button other than the Arabic one maps to en.
                        if (rg.getCheckedRadioButtonId() == R.id.rbtn_ar) {
                            setNewLocale("ar", true);

                        } else {
                            setNewLocale("en", true);
                        }
                    }
                }).
                setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = selectItemDialog.create();
        alert.show();
    }

    /**
     * Passes the language to the app's locale manager, then restarts at SplashActivity and
     * finishes this screen, so screens are rebuilt under the new locale.
     */
    private boolean setNewLocale(String language, boolean restartProcess) {

        MyApplication.localeManager.setNewLocale(this, language);

        Intent i = new Intent(mActivity, SplashActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the existing task, so pressing back afterwards
        // cannot return to a screen built in the old language.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();

        return true;
    }

    private void jsonGetPageContent() {
        // Requests the about_us page for its settings block, which carries the Twitter, Instagram
        // and store links that setInfoData uses.
        new ApiMethods(mActivity).jsonPagesContent("about_us", new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    // The data object is cast to PagesInfo, so ApiMethods must deliver the
                    // about_us response as that type.
                    PagesInfo info = (PagesInfo) responseObject.getData();
                    setInfoData(info);
                } else {
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);
                }
            }

            @Override
            public void onFailure(Object message, String error) {
                StaticMethods.showSnack(mActivity, error, true);
            }

            @Override
            public void onFinish() {
                // Runs after both success and failure, hiding any loading indicator.
                loadingAndDialog.dismissLoading();
            }


        });
    }

    /**
     * The Twitter, Instagram and share listeners are attached only when pagesInfo is non-null, so
     * until a successful response those views have no click action. The lambdas capture settings
     * and pagesInfo, so later taps use the values from this response.
     */
    private void setInfoData(PagesInfo pagesInfo) {

        if (pagesInfo != null) {
            Settings settings = pagesInfo.getSettings();
            imgTw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StaticMethods.openTwitter(settings.getTwitter(), mActivity);
                }
            });
            imgInst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StaticMethods.openInstagram(settings.getInstagram(), mActivity);
                }
            });

            txt_share_app.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StaticMethods.shareApp(mActivity, pagesInfo.getSettings().getGoogle_play(), pagesInfo.getSettings().getApp_store());
                }
            });
        }

    }

    /**
     * Order matters here: views must be bound before txtLang and the switch are set, and
     * preferenceClass must exist before its language and notification reads.
     */
    private void ini() {
        mActivity = this;
        ButterKnife.bind(this);
        preferenceClass = new PreferenceClass(this);
        loadingAndDialog = new LoadingAndDialog(this);
        OnImgBackItemClickListener(this::finish);


        // Any stored language other than en is shown as Arabic, which matches the dialog's
        // preselection.
        if (preferenceClass.getLang().equals("en")) {
            txtLang.setText(getString(R.string.english));
        } else {
            txtLang.setText(getString(R.string.arabic));
        }

        // onCreate adds the switch listener only after ini returns, so restoring the saved state
        // here does not change any topic subscriptions.
        if (preferenceClass.getNotificationAllType()) {
            switchFromService.setChecked(true);

        } else {
            switchFromService.setChecked(false);

        }

    }
}
