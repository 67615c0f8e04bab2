/*
 * Binds the five annotated views of ChangePasswordProfileActivity after BaseActivity_ViewBinding
 * binds the base class's views through super(target, source). Each lookup uses
 * Utils.findRequiredViewAsType, which throws if an id is absent or the view has another type.
 * unbind() clears this class's fields and then calls super.unbind(); a second call throws.
 */
package com.eldarel.mypet.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.eldarel.mypet.R;
import com.uniquestudio.library.CircleCheckBox;

public class ChangePasswordProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChangePasswordProfileActivity target;

  public ChangePasswordProfileActivity_ViewBinding(ChangePasswordProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordProfileActivity_ViewBinding(ChangePasswordProfileActivity target,
      View source) {
    // Runs first so the base fields are bound before this subclass's own.
    super(target, source);

    this.target = target;

    target.mEditOldPassword = Utils.findRequiredViewAsType(source, R.id.edit_old_password, "field 'mEditOldPassword'", EditText.class);
    target.mEditNewPassword = Utils.findRequiredViewAsType(source, R.id.edit_new_password, "field 'mEditNewPassword'", EditText.class);
    target.mEditConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edit_confirm_password, "field 'mEditConfirmPassword'", EditText.class);
    target.mBtnRequest = Utils.findRequiredViewAsType(source, R.id.btn_request, "field 'mBtnRequest'", Button.class);
    target.checkChoose = Utils.findRequiredViewAsType(source, R.id.check_choose, "field 'checkChoose'", CircleCheckBox.class);
  }

  @Override
  public void unbind() {
    ChangePasswordProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditOldPassword = null;
    target.mEditNewPassword = null;
    target.mEditConfirmPassword = null;
    target.mBtnRequest = null;
    target.checkChoose = null;

    // Called last so the base bindings are also cleared, after this class's checks and nulling.
    super.unbind();
  }
}
