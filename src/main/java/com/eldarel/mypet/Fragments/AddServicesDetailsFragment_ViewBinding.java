/*
 * Connects AddServicesDetailsFragment's fields to views in an inflated layout, in the ButterKnife
 * style. The constructor looks up each of the fourteen views by id in source, checks its type and
 * stores it in the matching fragment field. unbind later sets all of those fields back to null.
 */
package com.eldarel.mypet.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldarel.mypet.R;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.makeramen.roundedimageview.RoundedImageView;
import com.suke.widget.SwitchButton;

public class AddServicesDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind, where null marks the bindings as cleared.
   */
  private AddServicesDetailsFragment target;

  @UiThread
  public AddServicesDetailsFragment_ViewBinding(AddServicesDetailsFragment target, View source) {
    this.target = target;

    target.imgMain = Utils.findRequiredViewAsType(source, R.id.img_main, "field 'imgMain'", ImageView.class);
    target.addImage = Utils.findRequiredViewAsType(source, R.id.add_image, "field 'addImage'", RoundedImageView.class);
    target.rvSelectImages = Utils.findRequiredViewAsType(source, R.id.rv_select_images, "field 'rvSelectImages'", RecyclerView.class);
    target.switchPublic = Utils.findRequiredViewAsType(source, R.id.switch_public, "field 'switchPublic'", SwitchButton.class);
    target.editServiceName = Utils.findRequiredViewAsType(source, R.id.edit_service_name, "field 'editServiceName'", EditText.class);
    target.editServiceNameEn = Utils.findRequiredViewAsType(source, R.id.edit_service_name_en, "field 'editServiceNameEn'", EditText.class);
    target.spinnerCat = Utils.findRequiredViewAsType(source, R.id.spinner_cat, "field 'spinnerCat'", MaterialSpinner.class);
    target.spinnerSubCat = Utils.findRequiredViewAsType(source, R.id.spinner_sub_cat, "field 'spinnerSubCat'", MaterialSpinner.class);
    target.spinnerBetType = Utils.findRequiredViewAsType(source, R.id.spinner_bet_type, "field 'spinnerBetType'", MaterialSpinner.class);
    target.editProductDescription = Utils.findRequiredViewAsType(source, R.id.edit_product_description, "field 'editProductDescription'", EditText.class);
    target.editProductDescriptionEn = Utils.findRequiredViewAsType(source, R.id.edit_product_description_en, "field 'editProductDescriptionEn'", EditText.class);
    target.editKeywords = Utils.findRequiredViewAsType(source, R.id.edit_keywords, "field 'editKeywords'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.txt_select_pets = Utils.findRequiredViewAsType(source, R.id.txt_select_pets, "field 'txt_select_pets'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddServicesDetailsFragment target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding no longer keeps the
    // fragment reachable.
    this.target = null;

    target.imgMain = null;
    target.addImage = null;
    target.rvSelectImages = null;
    target.switchPublic = null;
    target.editServiceName = null;
    target.editServiceNameEn = null;
    target.spinnerCat = null;
    target.spinnerSubCat = null;
    target.spinnerBetType = null;
    target.editProductDescription = null;
    target.editProductDescriptionEn = null;
    target.editKeywords = null;
    target.btnNext = null;
    target.txt_select_pets = null;
  }
}
