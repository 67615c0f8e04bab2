/*
 * Connects the add-address screen's fields to their views by id. On unbind it clears them again,
 * and then the base binding releases its own fields.
 */
package com.eldarel.mypet.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.eldarel.mypet.R;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.uniquestudio.library.CircleCheckBox;

public class UserAddShippingAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserAddShippingAddressActivity target;

  public UserAddShippingAddressActivity_ViewBinding(UserAddShippingAddressActivity target) {
    // When no view is given, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UserAddShippingAddressActivity_ViewBinding(UserAddShippingAddressActivity target,
      View source) {
    // The base binding is set up first, so its views are bound before this screen's fields.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the layout or its view is of another type. A
    // mismatched layout therefore fails at bind time.
    target.spinner_cities = Utils.findRequiredViewAsType(source, R.id.spinner_cities, "field 'spinner_cities'", MaterialSpinner.class);
    target.mEditAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'mEditAddress'", EditText.class);
    target.mEditAddressName = Utils.findRequiredViewAsType(source, R.id.edit_address_name, "field 'mEditAddressName'", EditText.class);
    target.mCheckDefault = Utils.findRequiredViewAsType(source, R.id.check_default, "field 'mCheckDefault'", CircleCheckBox.class);
    target.mBtnRequest = Utils.findRequiredViewAsType(source, R.id.btn_request, "field 'mBtnRequest'", Button.class);
  }

  @Override
  public void unbind() {
    UserAddShippingAddressActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner_cities = null;
    target.mEditAddress = null;
    target.mEditAddressName = null;
    target.mCheckDefault = null;
    target.mBtnRequest = null;

    super.unbind();
  }
}
