package com.eldarel.mypet.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.eldarel.mypet.R;

public class JoinUsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private JoinUsActivity target;

  public JoinUsActivity_ViewBinding(JoinUsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JoinUsActivity_ViewBinding(JoinUsActivity target, View source) {
    super(target, source);
    this.target = target;

    target.editFullName = Utils.findRequiredViewAsType(source, R.id.edit_full_name, "field 'editFullName'", EditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
    target.editMobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'editMobile'", EditText.class);
    target.editMessage = Utils.findRequiredViewAsType(source, R.id.edit_message, "field 'editMessage'", EditText.class);
    target.btnRequest = Utils.findRequiredViewAsType(source, R.id.btn_request, "field 'btnRequest'", Button.class);
  }

  @Override
  public void unbind() {
    JoinUsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editFullName = null;
    target.editEmail = null;
    target.editMobile = null;
    target.editMessage = null;
    target.btnRequest = null;

    super.unbind();
  }
}
