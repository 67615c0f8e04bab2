/*
 * Collects name, email, password and mobile for a new account, checks that each is non-blank, and
 * sends them to the register endpoint. onCreate binds the views through ini and then wires the
 * submit button. The button needs a network connection and a passing validation before it shows a
 * loader and calls jsonSignUp. The request callback stores the returned user and routes store
 * accounts to StoreMainActivity and others to MainActivity, while onFinish dismisses the loader.
 * The privacy link opens a PagesFragment dialog.
 */
package com.eldarel.mypet.Activities;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.eldarel.mypet.Fragments.PagesFragment;
import com.eldarel.mypet.Models.User;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.LoadingAndDialog;
import com.eldarel.mypet.Utilities.PreferenceClass;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

public class SignUpActivity extends LangBaseActivity {


    @BindView(R.id.til_email)
    TextInputLayout tilEmail;
    @BindView(R.id.input_email)
    TextInputEditText input_email;
    @BindView(R.id.til_password)
    TextInputLayout tilPassword;
    @BindView(R.id.input_password)
    TextInputEditText inputPassword;
    @BindView(R.id.til_full_name)
    TextInputLayout tilFullName;
    @BindView(R.id.input_full_name)
    TextInputEditText inputFullName;
    @BindView(R.id.input_mobile)
    EditText input_mobile;
    @BindView(R.id.btn_request)
    Button btnRequest;
    @BindView(R.id.txt_privacy)
    TextView txtPrivacy;


    /**
     * Set to this activity in ini and used as the context by the click handlers and request
     * callbacks.
     */
    private Activity mActivity;
    private PreferenceClass preferenceClass;
    private AwesomeValidation mAwesomeValidation;
    private LoadingAndDialog loadingAndDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // ini must come after setContentView, because binding looks up views in the inflated
        // layout. It must also come before the listeners below, since btnRequest and txtPrivacy
        // are null until bound.
        ini();

        btnRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectionDetector.isConnectingToInternet(mActivity)) {
                    // A failed validation only colours the offending fields, so the loader is
                    // shown only when a request is actually sent.
                    if (mAwesomeValidation.validate()) {
                        loadingAndDialog.showLoading();
                        jsonSignUp();

                    }

                } else {
                    StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
                }
            }
        });
        txtPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getSupportFragmentManager();
                PagesFragment editNameDialogFragment = PagesFragment.newInstance("privacy_policy", getString(R.string.privacy_policy));
                // Shown as a dialog through the support fragment manager under the tag
                // fragment_edit_name.
                editNameDialogFragment.show(fm, "fragment_edit_name");
            }
        });
    }

    private void jsonSignUp() {
        ApiMethods apiMethods = new ApiMethods(this);
        // Field text is read at send time, so the values sent are the ones that just passed
        // validation.
        apiMethods.jsonRegister(inputFullName.getText().toString(), input_email.getText().toString(), inputPassword.getText().toString(), input_mobile.getText().toString(), new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    User user = (User) responseObject.getData();
                    // Clearing the skip flag is the counterpart of the guest path in
                    // SplashActivity, which sets it to true when no user is stored.
                    preferenceClass.setSkip(false);
                    preferenceClass.setUser(user);
                    // Routing matches the splash screen: exactly "store" goes to the store home,
                    // and any other account type goes to the customer home.
                    if (user.getAccount_type().equals("store")) {
                        StaticMethods.openActivity(SignUpActivity.this, StoreMainActivity.class, true);
                    } else {
                        StaticMethods.openActivity(SignUpActivity.this, MainActivity.class, true);
                    }
                } else {
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);
                }

            }

            @Override
            public void onFailure(Object error, String message) {
                StaticMethods.showSnack(mActivity, message, true);

            }

            @Override
            public void onFinish() {
                // Dismissing the loader here rather than in each branch covers both the success
                // and the failure path.
                loadingAndDialog.dismissLoading();

            }
        });


    }

    private void ini() {
        mActivity = this;
        ButterKnife.bind(this);
        preferenceClass = new PreferenceClass(mActivity);
        loadingAndDialog = new LoadingAndDialog(mActivity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(getString(R.string.sign_up_cap));
        }

        myAwesomeValidation();
    }

    private void myAwesomeValidation() {
        mAwesomeValidation = new AwesomeValidation(ValidationStyle.COLORATION);
        mAwesomeValidation.setColor(Color.RED);

        // The pattern accepts any text with at least one non-whitespace character, so "   " fails
        // and " a" passes. It checks presence only, not email format or password length.
        mAwesomeValidation.addValidation(mActivity, R.id.til_email, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.empty_feild);
        mAwesomeValidation.addValidation(mActivity, R.id.til_password, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.empty_feild);
        mAwesomeValidation.addValidation(mActivity, R.id.til_full_name, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.empty_feild);
        mAwesomeValidation.addValidation(mActivity, R.id.input_mobile, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.empty_feild);



    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar up arrow closes the screen, and the event is still passed to super
        // afterwards.
        if (itemId == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
