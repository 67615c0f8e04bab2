/*
 * Lets a user set a new password by sending an email, a token and the new password twice to the
 * server. In onCreate the layout is set and ini() binds the views, sets up the toolbar and
 * registers the validation rules. Only after that does the request button's listener exist. A
 * click checks that all four fields are non-blank and that the device is online, then shows a
 * loading indicator and calls restPassword(). The server's message appears as a snackbar; on
 * success the screen closes one second later, and the indicator is dismissed in onFinish.
 */
package com.eldarel.mypet.Activities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.eldarel.mypet.General.DialogCallBack;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.LoadingAndDialog;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

public class ChangePasswordActivity extends LangBaseActivity {
  @BindView(R.id.til_email)
  TextInputLayout tilEmail;
  @BindView(R.id.input_email_name)
  TextInputEditText inputEmailName;
  @BindView(R.id.til_password)
  TextInputLayout tilPassword;
  @BindView(R.id.input_password)
  TextInputEditText inputPassword;
  @BindView(R.id.til_confirm_password)
  TextInputLayout tilConfirmPassword;
  @BindView(R.id.input_confirm_password)
  TextInputEditText inputConfirmPassword;
  @BindView(R.id.til_token)
  TextInputLayout tilToken;
  @BindView(R.id.input_token)
  TextInputEditText inputToken;
  @BindView(R.id.btn_request)
  Button btnRequest;
  /**
   * Set in ini() and used as the context for API calls, snackbars, toasts and validation rules.
   */
  private Activity mActivity;
  private LoadingAndDialog loadingAndDialog;
  private AwesomeValidation mAwesomeValidation;
  /**
   * Created when the activity object is constructed, so it posts to that thread's looper. Its only
   * use is to delay finish() after a successful reset.
   */
  Handler handler = new Handler();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_change_password);
    // Must run before the listener below, because ini() binds btnRequest and creates
    // mAwesomeValidation and loadingAndDialog; calling it later would leave them null here.
    ini();

    btnRequest.setOnClickListener(view -> {
      // validate() returns false if any rule fails and marks the failing fields red, so nothing is
      // sent.
      if (mAwesomeValidation.validate()) {
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            // Shown before the request starts and dismissed in the callback's onFinish.
            loadingAndDialog.showLoading();
            restPassword();
        } else {
          StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
        }
      }
    });
  }


  ////////////////////////////////////////////////  Start restPassword Method     ///////////////////////////////////////////

  private void restPassword() {

    // Reads the four fields at call time, in the order email, password, confirmation, token. Apart
    // from non-blank checks, nothing here compares or trims them.
    new ApiMethods(mActivity).jsonResetPassword(inputEmailName.getText().toString(),
            inputPassword.getText().toString(), inputConfirmPassword.getText().toString(),
            inputToken.getText().toString(), new UniversalCallBack() {
              @Override
              public void onResponse(ResponseObject object) {
                if (object.isSuccess()) {
                  // The third argument is false on the success path and true on both error paths.
                  StaticMethods.showSnack(mActivity, object.getMessage(), false);
                  // The 1000 ms delay keeps the success snackbar visible briefly before the
                  // activity closes.
                  handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                      finish();
                    }
                  }, 1000);
                } else {
                    StaticMethods.showSnack(mActivity, object.getMessage(), true);

                }
              }

              @Override
              public void onFailure(Object errorCode, String errorMessage) {
                  // Reached when the request itself fails rather than the server rejecting it; the
                  // message comes from the callback.
                  StaticMethods.showSnack(mActivity, errorMessage, true);

              }

              @Override
              public void onFinish() {
                loadingAndDialog.dismissLoading();
              }
            });

  }////////////////////////////////////////////////  End restPassword Method     ///////////////////////////////////////////


    /**
     * Shows a success dialog. OK dismisses it and opens LoginActivity through
     * openActivityWithoutData with true; cancel only dismisses the dialog.
     */
    public void showToastSuccess(String message, Context context) {
        StaticMethods.showToastSuccess(message, context, new DialogCallBack() {
            @Override
            public void onOKPress(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                StaticMethods.openActivityWithoutData(mActivity, LoginActivity.class, true);

            }

            @Override
            public void onCancel(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });

    }

    ////////////////////////////////////////////////  Start Initialize Component Method     ///////////////////////////////////////////

  private void ini() {
    ButterKnife.bind(this);
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    // The title is set only when the toolbar was installed as the action bar, which also enables
    // the home arrow handled in onOptionsItemSelected.
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      setTitle(getString(R.string.change_password_cap));
    }
    ButterKnife.bind(this);

    // Assigned before myAwesomeValidationIni(), which passes mActivity to every addValidation
    // call; reversing the order would pass null.
    mActivity = this;
    loadingAndDialog = new LoadingAndDialog(this);

    myAwesomeValidationIni();
  }

  // each field must contain at least one non-whitespace character
  private void myAwesomeValidationIni() {
    // COLORATION with red colours a failing field instead of showing a separate error view.
    mAwesomeValidation = new AwesomeValidation(ValidationStyle.COLORATION);
    mAwesomeValidation.setColor(Color.RED);
    // Example: "" and "   " fail because \S+ needs at least one non-space character, while "  a"
    // and "a b" pass.
    mAwesomeValidation.addValidation(mActivity, R.id.til_email, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.empty_feild);
    mAwesomeValidation.addValidation(mActivity, R.id.til_token, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.empty_feild);

    mAwesomeValidation.addValidation(mActivity, R.id.til_confirm_password, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.empty_feild);
    mAwesomeValidation.addValidation(mActivity, R.id.til_password, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.empty_feild);

  }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

    // Closes the screen when the toolbar's home arrow is tapped; the item is still passed to the
    // superclass.
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }
}
