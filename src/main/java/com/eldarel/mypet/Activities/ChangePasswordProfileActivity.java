/*
 * Lets a signed-in user change the password by entering the old password and the new one twice.
 * The layout, toolbar title and back-button choice come from overrides of BaseActivity methods.
 * ini() binds the views, sets finish as the back-image action, creates the handler and registers
 * three non-blank rules. The request button validates, checks connectivity, shows loading and
 * calls jsonChangePassword(); its reply is shown as a snackbar, and on success the screen closes
 * after one second. A circular checkbox switches all three fields between plain and masked text.
 */
package com.eldarel.mypet.Activities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.eldarel.mypet.General.DialogCallBack;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.LoadingAndDialog;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;
import com.uniquestudio.library.CircleCheckBox;

public class ChangePasswordProfileActivity extends BaseActivity {
  @BindView(R.id.edit_old_password)
  EditText mEditOldPassword;
  @BindView(R.id.edit_new_password)
  EditText mEditNewPassword;
  @BindView(R.id.edit_confirm_password)
  EditText mEditConfirmPassword;
  @BindView(R.id.btn_request)
  Button mBtnRequest;
  @BindView(R.id.check_choose)
  CircleCheckBox checkChoose;
  /**
   * Assigned in ini(), so it is non-null by the time a server reply arrives.
   */
  private Handler handler;
  private Activity mActivity;
  private LoadingAndDialog loadingAndDialog;
  private AwesomeValidation mAwesomeValidation;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binds mBtnRequest and checkChoose, so it must run before the listeners below are attached.
    ini();
    mBtnRequest.setOnClickListener(v -> {
      // Only non-blankness is checked; this activity does not compare the new password with the
      // confirmation.
      if (mAwesomeValidation.validate()) {
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
          loadingAndDialog.showLoading();
          jsonChangePassword();
        } else {
          StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
        }
      }
    });

    // toggles visibility of all three password fields
    checkChoose.setListener(new CircleCheckBox.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(boolean checked) {
        if (checked) {
          // HideReturnsTransformationMethod shows the typed characters; the else branch restores
          // dot masking.
          mEditOldPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
          mEditConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
          mEditNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
          mEditOldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
          mEditConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
          mEditNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

        }
      }
    });
  }

    @Override
    protected String getToolBarTitle() {
      // Supplies the toolbar title string for this screen.
      return getString(R.string.change_password);
    }

    @Override
    protected int getLayoutResource() {
      return R.layout.activity_change_password_profile;
    }

    @Override
    protected boolean isShowBack() {
      // true asks for a back control; its action is set in ini().
      return true;
    }

    @Override
    protected boolean isShowCenterTitle() {
      return false;
    }

    private void jsonChangePassword() {

        // Sends old, new and confirmation in that order; the fields are read at the moment of the
        // call.
        new ApiMethods(mActivity).jsonChangePassword(mEditOldPassword.getText().toString(),
                mEditNewPassword.getText().toString(), mEditConfirmPassword.getText().toString(),
                new UniversalCallBack() {
                  @Override
                  public void onResponse(ResponseObject object) {
                    if (object.isSuccess()) {
                      StaticMethods.showSnack(mActivity, object.getMessage(), false);
                      // Waits 1000 ms so the success snackbar is seen before finish().
                      handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                          finish();
                        }
                      }, 1000);
                    } else {
                      // The third argument is true on both error paths and false on success.
                      StaticMethods.showSnack(mActivity, object.getMessage(), true);
                    }
                  }

                  @Override
                  public void onFailure(Object errorCode, String errorMessage) {
                    StaticMethods.showSnack(mActivity, errorMessage, true);

                  }

                  @Override
                  public void onFinish() {
                    // The loading shown in the click listener is dismissed here.
                    loadingAndDialog.dismissLoading();

                  }
                });
    }////////////////////////////////////////////////  End jsonChangePassword Method     ///////////////////////////////////////////


    /**
     * Shows a success dialog. OK dismisses it and closes this screen; cancel only dismisses.
     */
    public void showToastSuccess(String message, Context context) {
        StaticMethods.showToastSuccess(message, context, new DialogCallBack() {
            @Override
            public void onOKPress(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                finish();
            }

            @Override
            public void onCancel(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });

    }

    private void ini() {
    // Assigned first because LoadingAndDialog and every addValidation call below take mActivity.
    mActivity = this;
    ButterKnife.bind(this);
    loadingAndDialog = new LoadingAndDialog(mActivity);
    OnImgBackItemClickListener(this::finish);
    handler = new Handler();
    myAwesomeValidation();
  }

  private void myAwesomeValidation() {
    mAwesomeValidation = new AwesomeValidation(ValidationStyle.COLORATION);
    mAwesomeValidation.setColor(Color.RED);
    // Example: an empty or spaces-only field fails and turns red, while "  x" passes.
    mAwesomeValidation.addValidation(mActivity, R.id.edit_old_password, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.empty_feild);
    mAwesomeValidation.addValidation(mActivity, R.id.edit_new_password, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.empty_feild);
    mAwesomeValidation.addValidation(mActivity, R.id.edit_confirm_password, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.empty_feild);
  }
}
