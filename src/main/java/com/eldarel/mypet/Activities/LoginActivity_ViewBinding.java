/*
 * Binds each view field of LoginActivity to the view with the matching id under a root view, and
 * clears those fields again on unbind. The one-argument constructor uses the window's decor view
 * as that root. findRequiredViewAsType fails when an id is absent or has a different type, and its
 * message names the field. unbind nulls target before clearing the fields, so a second call throws
 * IllegalStateException.
 */
package com.eldarel.mypet.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.eldarel.mypet.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Requires the activity's content to be set already; otherwise the decor view holds none of
    // these ids.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.txt_register = Utils.findRequiredViewAsType(source, R.id.txt_register, "field 'txt_register'", TextView.class);
    target.tilUserName = Utils.findRequiredViewAsType(source, R.id.til_userName, "field 'tilUserName'", TextInputLayout.class);
    target.inputUserName = Utils.findRequiredViewAsType(source, R.id.input_user_name, "field 'inputUserName'", TextInputEditText.class);
    target.tilPassword = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'tilPassword'", TextInputLayout.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'inputPassword'", TextInputEditText.class);
    target.btnRequest = Utils.findRequiredViewAsType(source, R.id.btn_request, "field 'btnRequest'", Button.class);
    target.txtForgetPassword = Utils.findRequiredViewAsType(source, R.id.txt_forget_password, "field 'txtForgetPassword'", TextView.class);
    target.txt_close = Utils.findRequiredViewAsType(source, R.id.txt_close, "field 'txt_close'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // This guard is what makes unbind a one-time operation.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_register = null;
    target.tilUserName = null;
    target.inputUserName = null;
    target.tilPassword = null;
    target.inputPassword = null;
    target.btnRequest = null;
    target.txtForgetPassword = null;
    target.txt_close = null;
  }
}
