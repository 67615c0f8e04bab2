/*
 * Runs the login screen, which collects a user name and password and, when the device is online
 * and both fields pass validation, sends them through ApiMethods.jsonLoginNew while a loading
 * indicator shows. On success the returned User is stored in PreferenceClass, the skip flag is
 * cleared, and push-topic subscriptions are updated. The user is then sent to StoreMainActivity or
 * MainActivity, depending on account type. The close icon instead sets the skip flag and finishes.
 * onCreate must call ini first, because every view field and helper used by the listeners is
 * assigned there.
 */
package com.eldarel.mypet.Activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.base.Strings;
import com.google.firebase.messaging.FirebaseMessaging;
import com.eldarel.mypet.Models.User;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.LoadingAndDialog;
import com.eldarel.mypet.Utilities.PreferenceClass;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

public class LoginActivity extends LangBaseActivity {
    /**
     * Filled by ButterKnife.bind in ini; every view field is null before that call.
     */
    @BindView(R.id.txt_register)
    TextView txt_register;
    @BindView(R.id.til_userName)
    TextInputLayout tilUserName;
    @BindView(R.id.input_user_name)
    TextInputEditText inputUserName;
    @BindView(R.id.til_password)
    TextInputLayout tilPassword;
    @BindView(R.id.input_password)
    TextInputEditText inputPassword;
    @BindView(R.id.btn_request)
    Button btnRequest;
    @BindView(R.id.txt_forget_password)
    TextView txtForgetPassword;
    @BindView(R.id.txt_close)
    ImageView txt_close;



    /**
     * Set to this in ini and used as the Context for helpers, toasts and validation.
     */
    private Activity mActivity;
    private AwesomeValidation mAwesomeValidation;
    private PreferenceClass preferenceClass;
    private LoadingAndDialog loadingAndDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must precede the listener setup: txt_close, btnRequest and the other views stay null
        // until ini binds them.
        ini();

        txt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records that the user skipped login. A later successful login sets it back to
                // false.
                preferenceClass.setSkip(true);
                finish();
            }
        });


        btnRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Connectivity is checked before validation, so an offline tap only shows the
                // toast and does not colour empty fields.
                if(ConnectionDetector.isConnectingToInternet(mActivity)){

                    if (mAwesomeValidation.validate()) {
                        // Shown before the request starts; onFinish in jsonLogin is the only place
                        // in this class that hides it.
                        loadingAndDialog.showLoading();
                        jsonLogin();
                    }
                }else{
                    StaticMethods.showToastError(getString(R.string.no_internet_connection),mActivity);
                }

            }
        });

        txtForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openForgetPassword = new Intent(LoginActivity.this, ForgetPasswordActivity.class);
                startActivity(openForgetPassword);
            }
        });


        txt_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent main_intent = new Intent(LoginActivity.this, SignUpActivity.class);
                startActivity(main_intent);
            }
        });

    }

    private void jsonLogin( ) {
        ApiMethods apiMethods = new ApiMethods(mActivity);
      // Both fields are read at tap time and passed exactly as typed, without trimming.
      apiMethods.jsonLoginNew(inputUserName.getText().toString(), inputPassword.getText().toString(), new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if(responseObject.isSuccess()){

                    // On success the response data is cast straight to User.
                    User user = (User) responseObject.getData();
                    // The user must be stored before setTopics, because setTopics reads the id and
                    // account type back from preferences, not from this local variable.
                    preferenceClass.setSkip(false);
                    preferenceClass.setUser(user);
                    setTopics();

                    // Only the exact value "store" routes to StoreMainActivity; any other account
                    // type opens MainActivity.
                    if (user.getAccount_type().equals("store")) {
                        StaticMethods.openActivity(LoginActivity.this, StoreMainActivity.class, true);

                    } else {
                        StaticMethods.openActivity(LoginActivity.this, MainActivity.class, true);
                    }



                }else{
                    // A rejected login shows the server message as both a snackbar and a toast,
                    // and logs it. A transport failure below only shows the snackbar.
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);
                    Toast.makeText(mActivity, "" + responseObject.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.d("RESULT","LOGIN ACTIVITY"+responseObject.getMessage());
                }
            }

            @Override
            public void onFailure(Object response, String error_msg) {
                Log.d("RESULT","LOGIN ACTIVITY"+error_msg);
                StaticMethods.showSnack(mActivity, error_msg, true);
            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();
            }
        });
    }

    /**
     * Builds a per-user topic such as "user_42" for id 42. If the all-notifications preference is
     * on, it subscribes to that topic, to "notifications" and to "seller" for store accounts or
     * "client" otherwise. If the preference is off, it unsubscribes from the same set. Only the
     * role topic matching the current account type is touched; the other role topic is left as it
     * was.
     */
    private void setTopics() {
        String topicMe="user_"+preferenceClass.getUser().getId();
        if (preferenceClass.getNotificationAllType()) {

            FirebaseMessaging.getInstance().subscribeToTopic(topicMe);
            FirebaseMessaging.getInstance().subscribeToTopic("notifications");

            if (preferenceClass.getUser().getAccount_type().equals("store")) {

                FirebaseMessaging.getInstance().subscribeToTopic("seller");

            } else {
                FirebaseMessaging.getInstance().subscribeToTopic("client");
            }


        } else {


            FirebaseMessaging.getInstance().unsubscribeFromTopic("notifications");
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topicMe);

            if (preferenceClass.getUser().getAccount_type().equals("store")) {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("seller");

            } else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("client");
            }
        }
    }

    /**
     * mActivity is assigned first because binding, the helpers and myAwesomeValidation all use it
     * as their context.
     */
    private void ini() {
        mActivity = this;
        ButterKnife.bind(this);
        preferenceClass = new PreferenceClass(mActivity);
        loadingAndDialog=new LoadingAndDialog(mActivity);

        changeFontFamily();
        myAwesomeValidation();

        // The language is set only when none is stored yet, so an earlier choice is kept. It falls
        // back to the system language code, such as "en".
        if(Strings.isNullOrEmpty(preferenceClass.getLang())){

            // From Android N the configuration exposes a locale list, and the first entry is used.
            // Older versions only offer the single locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String locale = Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage();
                preferenceClass.setLang(locale);
            } else{
                String locale = Resources.getSystem().getConfiguration().locale.getLanguage();
                preferenceClass.setLang(locale);
            }
        }



    }

    private void changeFontFamily() {

        // The asset font is applied only to the password layout and field; the user-name views
        // keep their default typeface.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "tajawal_regular.ttf");
        tilPassword.setTypeface(typeface);
        inputPassword.setTypeface(typeface);
    }

    private void myAwesomeValidation() {
        // COLORATION marks a failing field in red rather than showing message text under it.
        mAwesomeValidation = new AwesomeValidation(ValidationStyle.COLORATION);
        mAwesomeValidation.setColor(Color.RED);

        // Both fields must contain at least one non-whitespace character
        mAwesomeValidation.addValidation(mActivity, R.id.til_userName, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.empty_feild);
        mAwesomeValidation.addValidation(mActivity, R.id.til_password, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.empty_feild);
    }
}
