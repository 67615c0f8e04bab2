/*
 * Connects ChangePasswordActivity's annotated view fields to the views in its layout and clears
 * them again; ButterKnife.bind(this) in the activity reaches this class. The one-argument
 * constructor searches the activity window's decor view. The two-argument one looks up each id
 * under the given source with Utils.findRequiredViewAsType, which throws, naming the field, if the
 * view is absent or of another type. unbind() nulls every bound field and may run only once.
 */
package com.eldarel.mypet.Activities;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.eldarel.mypet.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); null afterwards marks the bindings as cleared.
   */
  private ChangePasswordActivity target;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    target.tilEmail = Utils.findRequiredViewAsType(source, R.id.til_email, "field 'tilEmail'", TextInputLayout.class);
    target.inputEmailName = Utils.findRequiredViewAsType(source, R.id.input_email_name, "field 'inputEmailName'", TextInputEditText.class);
    target.tilPassword = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'tilPassword'", TextInputLayout.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'inputPassword'", TextInputEditText.class);
    target.tilConfirmPassword = Utils.findRequiredViewAsType(source, R.id.til_confirm_password, "field 'tilConfirmPassword'", TextInputLayout.class);
    target.inputConfirmPassword = Utils.findRequiredViewAsType(source, R.id.input_confirm_password, "field 'inputConfirmPassword'", TextInputEditText.class);
    target.tilToken = Utils.findRequiredViewAsType(source, R.id.til_token, "field 'tilToken'", TextInputLayout.class);
    target.inputToken = Utils.findRequiredViewAsType(source, R.id.input_token, "field 'inputToken'", TextInputEditText.class);
    target.btnRequest = Utils.findRequiredViewAsType(source, R.id.btn_request, "field 'btnRequest'", Button.class);
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind() call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the instance is already marked unbound.
    this.target = null;

    target.tilEmail = null;
    target.inputEmailName = null;
    target.tilPassword = null;
    target.inputPassword = null;
    target.tilConfirmPassword = null;
    target.inputConfirmPassword = null;
    target.tilToken = null;
    target.inputToken = null;
    target.btnRequest = null;
  }
}
