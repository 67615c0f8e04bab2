/*
 * Connects the view fields of SellerEditProfileActivity to the views of a layout. The constructors
 * look up each id under the given root view, check its type and assign the field. unbind clears
 * every field again and then hands over to the BaseActivity binding. The one-argument constructor
 * uses the window's decor view as that root.
 */
package com.eldarel.mypet.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.eldarel.mypet.R;

public class SellerEditProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept until unbind; a null value marks the bindings as already cleared.
   */
  private SellerEditProfileActivity target;

  public SellerEditProfileActivity_ViewBinding(SellerEditProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SellerEditProfileActivity_ViewBinding(SellerEditProfileActivity target, View source) {
    // The base binding runs first so inherited fields are bound before this class's own.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is absent from source or
    // the view has a different type.
    target.imgStore = Utils.findRequiredViewAsType(source, R.id.img_store, "field 'imgStore'", ImageView.class);
    target.imgChooseImgStore = Utils.findRequiredViewAsType(source, R.id.img_choose_img_store, "field 'imgChooseImgStore'", ImageView.class);
    target.editFullName = Utils.findRequiredViewAsType(source, R.id.edit_full_name, "field 'editFullName'", EditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
    target.editMobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'editMobile'", EditText.class);
    target.editDeliveryTime = Utils.findRequiredViewAsType(source, R.id.edit_delivery_time, "field 'editDeliveryTime'", EditText.class);
    target.editDeliveryFee = Utils.findRequiredViewAsType(source, R.id.edit_delivery_fee, "field 'editDeliveryFee'", EditText.class);
    target.edit_store_name = Utils.findRequiredViewAsType(source, R.id.edit_store_name, "field 'edit_store_name'", EditText.class);
    target.edit_shipping_to = Utils.findRequiredViewAsType(source, R.id.edit_shipping_to, "field 'edit_shipping_to'", EditText.class);
    target.btnRequest = Utils.findRequiredViewAsType(source, R.id.btn_request, "field 'btnRequest'", Button.class);
  }

  @Override
  public void unbind() {
    SellerEditProfileActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views; super.unbind then clears the
    // inherited ones.
    target.imgStore = null;
    target.imgChooseImgStore = null;
    target.editFullName = null;
    target.editEmail = null;
    target.editMobile = null;
    target.editDeliveryTime = null;
    target.editDeliveryFee = null;
    target.edit_store_name = null;
    target.edit_shipping_to = null;
    target.btnRequest = null;

    super.unbind();
  }
}
