/*
 * Wires the eleven view fields of StoreAccountFragment to views in its layout by id and releases
 * them on unbind. The constructor looks up each id in the given source view and casts it to the
 * field's type; findRequiredViewAsType fails with a message naming the field if an id is missing
 * or the view has the wrong type. unbind works only once: it nulls target first, so a second call
 * throws IllegalStateException, and then nulls every field.
 */
package com.eldarel.mypet.Fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldarel.mypet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StoreAccountFragment_ViewBinding implements Unbinder {
  private StoreAccountFragment target;

  /**
   * source must be the inflated fragment layout, because every one of these ids is required.
   */
  public StoreAccountFragment_ViewBinding(StoreAccountFragment target, View source) {
    this.target = target;

    target.relativeOpenProfile = Utils.findRequiredViewAsType(source, R.id.relative_open_profile, "field 'relativeOpenProfile'", RelativeLayout.class);
    target.personImage = Utils.findRequiredViewAsType(source, R.id.person_image, "field 'personImage'", CircleImageView.class);
    target.txtPersonName = Utils.findRequiredViewAsType(source, R.id.txt_person_name, "field 'txtPersonName'", TextView.class);
    target.txtPersonCountry = Utils.findRequiredViewAsType(source, R.id.txt_person_country, "field 'txtPersonCountry'", TextView.class);
    target.txtMemberSince = Utils.findRequiredViewAsType(source, R.id.txt_member_since, "field 'txtMemberSince'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
    target.txtMobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'txtMobile'", TextView.class);
    target.txtGender = Utils.findRequiredViewAsType(source, R.id.txt_gender, "field 'txtGender'", TextView.class);
    target.txtPet = Utils.findRequiredViewAsType(source, R.id.txt_pet, "field 'txtPet'", TextView.class);
    target.txtEditProfile = Utils.findRequiredViewAsType(source, R.id.txt_edit_profile, "field 'txtEditProfile'", TextView.class);
    target.txtChangePassword = Utils.findRequiredViewAsType(source, R.id.txt_change_password, "field 'txtChangePassword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views of that layout.
    target.relativeOpenProfile = null;
    target.personImage = null;
    target.txtPersonName = null;
    target.txtPersonCountry = null;
    target.txtMemberSince = null;
    target.txtEmail = null;
    target.txtMobile = null;
    target.txtGender = null;
    target.txtPet = null;
    target.txtEditProfile = null;
    target.txtChangePassword = null;
  }
}
