/*
 * Password-reset request screen. It extends LangBaseActivity rather than BaseActivity, so it sets
 * its own layout and toolbar. Before calling jsonForgetPassword it checks that the email is not
 * blank and that a connection exists. On success it shows the server message and, a second later,
 * replaces itself with ChangePasswordActivity. On any failure it shows an error snackbar, and the
 * loading dialog opened for the call closes when the call ends.
 */
package com.eldarel.mypet.Activities;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.LoadingAndDialog;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

/**
 * Asks the server to email a reset code, then moves on to ChangePasswordActivity, where the email,
 * the code and the new password are entered.
 */
public class ForgetPasswordActivity extends LangBaseActivity {
    @BindView(R.id.til_email)
    TextInputLayout tilEmail;
    @BindView(R.id.input_email_name)
    TextInputEditText inputEmailName;
    @BindView(R.id.btn_request)
    Button btnRequest;
    private Activity mActivity;
    private LoadingAndDialog loadingAndDialog;
    private AwesomeValidation mAwesomeValidation;
    /**
     * Used only to delay the switch to ChangePasswordActivity.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ini, because its bind and findViewById calls look up views
        // in it.
        setContentView(R.layout.activity_forget_password);
        ini();

        btnRequest.setOnClickListener(view -> {
            if (mAwesomeValidation.validate()) {
                if (ConnectionDetector.isConnectingToInternet(mActivity)) {
                    // Shown here and closed in the callback's onFinish.
                    loadingAndDialog.showLoading();
                    forgetPassword();
                } else {
                    StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
                }
            }
        });
    }

    private void forgetPassword() {
        // Sends the text of the inner edit field, while the rule in ini is registered on the
        // surrounding TextInputLayout.
        new ApiMethods(mActivity).jsonForgetPassword(inputEmailName.getText().toString(), new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject object) {
                if (object.isSuccess()) {
                    StaticMethods.showSnack(mActivity, object.getMessage(), false);
                    // Leaves the snackbar up for a moment; the reset screen then replaces this one.
                    handler.postDelayed(() -> StaticMethods.openActivityWithoutData(mActivity,
                            ChangePasswordActivity.class, true), 1000);
                } else {
                    StaticMethods.showSnack(mActivity, object.getMessage(), true);
                }
            }

            @Override
            public void onFailure(Object errorCode, String errorMessage) {
                StaticMethods.showSnack(mActivity, errorMessage, true);
            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();
            }
        });
    }

    private void ini() {
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the up arrow and the title are set only when the
        // toolbar was installed.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle(getString(R.string.forget_password_title));
        }
        mActivity = this;
        loadingAndDialog = new LoadingAndDialog(this);
        handler = new Handler();

        mAwesomeValidation = new AwesomeValidation(ValidationStyle.COLORATION);
        mAwesomeValidation.setColor(Color.RED);
        // Same non-blank pattern as the contact form, so an email that is only whitespace fails.
        mAwesomeValidation.addValidation(mActivity, R.id.til_email, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.empty_feild);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home. finish closes the screen, and the
        // item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
