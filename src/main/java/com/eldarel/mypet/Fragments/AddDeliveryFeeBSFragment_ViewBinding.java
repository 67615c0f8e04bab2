/*
 * Fills the fragment's four view fields from the inflated layout and clears them again on unbind.
 * Each id is looked up with findRequiredViewAsType, which throws when the view is missing or of
 * the wrong type.
 */
package com.eldarel.mypet.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldarel.mypet.R;

public class AddDeliveryFeeBSFragment_ViewBinding implements Unbinder {
  private AddDeliveryFeeBSFragment target;

  public AddDeliveryFeeBSFragment_ViewBinding(AddDeliveryFeeBSFragment target, View source) {
    this.target = target;

    target.editServiceFee = Utils.findRequiredViewAsType(source, R.id.edit_service_fee, "field 'editServiceFee'", EditText.class);
    target.editProductFee = Utils.findRequiredViewAsType(source, R.id.edit_product_fee, "field 'editProductFee'", EditText.class);
    target.editServiceProductFee = Utils.findRequiredViewAsType(source, R.id.edit_service_product_fee, "field 'editServiceProductFee'", EditText.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  public void unbind() {
    AddDeliveryFeeBSFragment target = this.target;
    // The target is cleared on the first unbind, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editServiceFee = null;
    target.editProductFee = null;
    target.editServiceProductFee = null;
    target.btnConfirm = null;
  }
}
