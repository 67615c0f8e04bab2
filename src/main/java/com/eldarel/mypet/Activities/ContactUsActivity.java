/*
 * Contact form screen. ini binds the four text fields and registers a non-blank rule for each, and
 * the request button sends only when validation passes and a connection is present. send builds
 * the API call from the field texts and hands it the callback from answer, which shows the
 * server's message, finishes a second later on success and hides the loading dialog when the call
 * ends. JoinUsActivity reuses all of this by overriding send, the title and the layout.
 */
package com.eldarel.mypet.Activities;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.LoadingAndDialog;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

/**
 * Sends a message to the app's team (name, email, mobile, message), then closes on success.
 */
public class ContactUsActivity extends BaseActivity {
    @BindView(R.id.edit_full_name)
    EditText editFullName;
    @BindView(R.id.edit_email)
    EditText editEmail;
    @BindView(R.id.edit_mobile)
    EditText editMobile;
    @BindView(R.id.edit_message)
    EditText editMessage;
    @BindView(R.id.btn_request)
    Button btnRequest;
    /**
     * Holds this activity for use inside the lambdas and the anonymous callback.
     */
    private Activity mActivity;
    private LoadingAndDialog loadingAndDialog;
    private AwesomeValidation mAwesomeValidation;
    /**
     * Created on the UI thread in ini and used only for the delayed finish after a successful
     * send.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ini();
        btnRequest.setOnClickListener(v -> {
            // validate returns false while any of the four fields is blank and colors those fields
            // red, so nothing is sent until all hold text.
            if (mAwesomeValidation.validate()) {
                if (ConnectionDetector.isConnectingToInternet(mActivity)) {
                    // The loading dialog shown here is dismissed by the callback's onFinish, not
                    // by this handler.
                    loadingAndDialog.showLoading();
                    send();
                } else {
                    StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
                }
            }
        });
    }

    /** Sends the form; JoinUsActivity sends the same form as a request to join. */
    protected void send() {
        new ApiMethods(mActivity).jsonContactUs(editEmail.getText().toString(), editFullName.getText().toString(),
                editMobile.getText().toString(), editMessage.getText().toString(), answer());
    }

    /**
     * Shared by send and by the JoinUsActivity override, so both requests report and finish the
     * same way.
     */
    protected UniversalCallBack answer() {
        return new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject object) {
                if (object.isSuccess()) {
                    StaticMethods.showSnack(mActivity, object.getMessage(), false);
                    // finish runs 1000 ms later, which leaves the success snackbar on screen for a
                    // second.
                    handler.postDelayed(() -> finish(), 1000);
                } else {
                    // Error style; the form stays open with the user's input for another try.
                    StaticMethods.showSnack(mActivity, object.getMessage(), true);
                }
            }

            @Override
            public void onFailure(Object errorCode, String errorMessage) {
                StaticMethods.showSnack(mActivity, errorMessage, true);
            }

            @Override
            public void onFinish() {
                // Closes the dialog opened in the click handler.
                loadingAndDialog.dismissLoading();
            }
        };
    }

    private void ini() {
        // Set first because the loading dialog and the validation rules below take it as their
        // context.
        mActivity = this;
        ButterKnife.bind(this);
        loadingAndDialog = new LoadingAndDialog(mActivity);
        OnImgBackItemClickListener(this::finish);
        handler = new Handler();

        mAwesomeValidation = new AwesomeValidation(ValidationStyle.COLORATION);
        mAwesomeValidation.setColor(Color.RED);
        // The pattern needs at least one non-whitespace character. A field holding only spaces or
        // newlines fails, while " a" passes because \s* skips the space and \S+ finds the a.
        mAwesomeValidation.addValidation(mActivity, R.id.edit_full_name, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.empty_feild);
        mAwesomeValidation.addValidation(mActivity, R.id.edit_email, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.empty_feild);
        mAwesomeValidation.addValidation(mActivity, R.id.edit_mobile, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.empty_feild);
        mAwesomeValidation.addValidation(mActivity, R.id.edit_message, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.empty_feild);
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.store_profile_menu_contact_us);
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
    protected int getLayoutResource() {
        return R.layout.activity_contact_us;
    }
}
