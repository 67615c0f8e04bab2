/*
 * Wires UserEditProfileActivity's view fields to views in its layout, in the ButterKnife binding
 * style, and releases them again. The constructor first lets BaseActivity_ViewBinding bind the
 * base-class views, then looks up each of eight child views by id and assigns it to the matching
 * activity field. unbind clears these fields and then hands off to the base class. Because target
 * is cleared on the first unbind, a second call throws IllegalStateException.
 */
package com.eldarel.mypet.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.eldarel.mypet.R;
import com.jaredrummler.materialspinner.MaterialSpinner;

public class UserEditProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserEditProfileActivity target;

  /**
   * Searches the whole activity window, using its decor view as the root for every id lookup.
   */
  public UserEditProfileActivity_ViewBinding(UserEditProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserEditProfileActivity_ViewBinding(UserEditProfileActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required: if the id is absent or the view has another type, binding fails
    // with an error naming the quoted field, so the layout must contain all eight views.
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'imgProfile'", ImageView.class);
    target.imgChooseProfile = Utils.findRequiredViewAsType(source, R.id.img_choose_profile, "field 'imgChooseProfile'", ImageView.class);
    target.editFullName = Utils.findRequiredViewAsType(source, R.id.edit_full_name, "field 'editFullName'", EditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
    target.editMobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'editMobile'", EditText.class);
    target.spinnerBetType = Utils.findRequiredViewAsType(source, R.id.spinner_bet_type, "field 'spinnerBetType'", MaterialSpinner.class);
    target.btnRequest = Utils.findRequiredViewAsType(source, R.id.btn_request, "field 'btnRequest'", Button.class);
    target.spinnerGender = Utils.findRequiredViewAsType(source, R.id.spinner_gender, "field 'spinnerGender'", MaterialSpinner.class);
  }

  @Override
  public void unbind() {
    UserEditProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProfile = null;
    target.imgChooseProfile = null;
    target.editFullName = null;
    target.editEmail = null;
    target.editMobile = null;
    target.spinnerBetType = null;
    target.btnRequest = null;
    target.spinnerGender = null;

    super.unbind();
  }
}
