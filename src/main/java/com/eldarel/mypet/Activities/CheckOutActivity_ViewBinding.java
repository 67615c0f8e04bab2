/*
 * Binds the checkout screen's views into CheckOutActivity's fields and clears them on unbind,
 * building on BaseActivity_ViewBinding for the base class's views. The constructor calls
 * super(target, source) first, then looks up each view by id under source with
 * Utils.findRequiredViewAsType. A layout that lacks any of these ids, or holds a different view
 * type at one, makes binding throw. unbind() throws if the bindings are already cleared; otherwise
 * it nulls all fields in binding order and then calls super.unbind().
 */
package com.eldarel.mypet.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.eldarel.mypet.R;

public class CheckOutActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept until unbind(), where null marks the bindings as cleared.
   */
  private CheckOutActivity target;

  public CheckOutActivity_ViewBinding(CheckOutActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public CheckOutActivity_ViewBinding(CheckOutActivity target, View source) {
    super(target, source);

    this.target = target;

    // The quoted string only names the field in the exception message if the lookup fails.
    // Underscore and camel-case field names are bound the same way.
    target.relative_appointment = Utils.findRequiredViewAsType(source, R.id.relative_appointment, "field 'relative_appointment'", RelativeLayout.class);
    target.editPromoCode = Utils.findRequiredViewAsType(source, R.id.edit_promo_code, "field 'editPromoCode'", EditText.class);
    target.editFullName = Utils.findRequiredViewAsType(source, R.id.edit_full_name, "field 'editFullName'", EditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
    target.editMobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'editMobile'", EditText.class);
    target.btnApplyCode = Utils.findRequiredViewAsType(source, R.id.btn_apply_code, "field 'btnApplyCode'", Button.class);
    // Three RecyclerViews are bound here; adapters and layout managers are not set in this class.
    target.rvShippingAddress = Utils.findRequiredViewAsType(source, R.id.rv_shipping_address, "field 'rvShippingAddress'", RecyclerView.class);
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", RecyclerView.class);
    target.rv_times = Utils.findRequiredViewAsType(source, R.id.rv_times, "field 'rv_times'", RecyclerView.class);
    // Both radio buttons are bound independently; any mutual exclusion between them is not set up
    // here.
    target.rbtnKeynet = Utils.findRequiredViewAsType(source, R.id.rbtn_keynet, "field 'rbtnKeynet'", RadioButton.class);
    target.rbtnWallet = Utils.findRequiredViewAsType(source, R.id.rbtn_wallet, "field 'rbtnWallet'", RadioButton.class);
    target.linearMoreDetails = Utils.findRequiredViewAsType(source, R.id.linear_more_details, "field 'linearMoreDetails'", LinearLayout.class);
    // These text views are only bound here; their text is written elsewhere.
    target.txtItems = Utils.findRequiredViewAsType(source, R.id.txt_items, "field 'txtItems'", TextView.class);
    target.txtSubTotal = Utils.findRequiredViewAsType(source, R.id.txt_sub_total, "field 'txtSubTotal'", TextView.class);
    target.txtDeliveryFee = Utils.findRequiredViewAsType(source, R.id.txt_delivery_fee, "field 'txtDeliveryFee'", TextView.class);
    target.txtTotalMore = Utils.findRequiredViewAsType(source, R.id.txt_total_more, "field 'txtTotalMore'", TextView.class);
    target.relativeTotal = Utils.findRequiredViewAsType(source, R.id.relative_total, "field 'relativeTotal'", RelativeLayout.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txtTotal'", TextView.class);
    target.txtPlaceOrder = Utils.findRequiredViewAsType(source, R.id.txt_place_order, "field 'txtPlaceOrder'", TextView.class);
    target.txtCoupons = Utils.findRequiredViewAsType(source, R.id.txt_coupons, "field 'txtCoupons'", TextView.class);
    target.txt_date_selected = Utils.findRequiredViewAsType(source, R.id.txt_date_selected, "field 'txt_date_selected'", TextView.class);
    target.txt_add_new_address = Utils.findRequiredViewAsType(source, R.id.txt_add_new_address, "field 'txt_add_new_address'", TextView.class);
    target.txt_make_appoint = Utils.findRequiredViewAsType(source, R.id.txt_make_appoint, "field 'txt_make_appoint'", TextView.class);
    // Three fee rows follow the same pattern: a RelativeLayout, an ImageView marker and a fee
    // TextView, for services, products and both. The markers are ImageView rather than a checkable
    // widget, so any selected state must be shown by changing their image.
    target.relativeServicesFee = Utils.findRequiredViewAsType(source, R.id.relative_services_fee, "field 'relativeServicesFee'", RelativeLayout.class);
    target.checkServices = Utils.findRequiredViewAsType(source, R.id.check_services, "field 'checkServices'", ImageView.class);
    target.txtServiceFee = Utils.findRequiredViewAsType(source, R.id.txt_service_fee, "field 'txtServiceFee'", TextView.class);
    target.relativeProductFee = Utils.findRequiredViewAsType(source, R.id.relative_product_fee, "field 'relativeProductFee'", RelativeLayout.class);
    target.checkProduct = Utils.findRequiredViewAsType(source, R.id.check_product, "field 'checkProduct'", ImageView.class);
    target.txtProductFee = Utils.findRequiredViewAsType(source, R.id.txt_product_fee, "field 'txtProductFee'", TextView.class);
    target.relativeBothFee = Utils.findRequiredViewAsType(source, R.id.relative_both_fee, "field 'relativeBothFee'", RelativeLayout.class);
    target.checkBoth = Utils.findRequiredViewAsType(source, R.id.check_both, "field 'checkBoth'", ImageView.class);
    target.txtBothFee = Utils.findRequiredViewAsType(source, R.id.txt_both_fee, "field 'txtBothFee'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckOutActivity target = this.target;
    // A second unbind() call throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the instance is marked unbound even while the nulling below
    // runs.
    this.target = null;

    // Each field bound in the constructor is set back to null here, in the same order.
    target.relative_appointment = null;
    target.editPromoCode = null;
    target.editFullName = null;
    target.editEmail = null;
    target.editMobile = null;
    target.btnApplyCode = null;
    target.rvShippingAddress = null;
    target.rvItems = null;
    target.rv_times = null;
    target.rbtnKeynet = null;
    target.rbtnWallet = null;
    target.linearMoreDetails = null;
    target.txtItems = null;
    target.txtSubTotal = null;
    target.txtDeliveryFee = null;
    target.txtTotalMore = null;
    target.relativeTotal = null;
    target.imgArrow = null;
    target.txtTotal = null;
    target.txtPlaceOrder = null;
    target.txtCoupons = null;
    target.txt_date_selected = null;
    target.txt_add_new_address = null;
    target.txt_make_appoint = null;
    target.relativeServicesFee = null;
    target.checkServices = null;
    target.txtServiceFee = null;
    target.relativeProductFee = null;
    target.checkProduct = null;
    target.txtProductFee = null;
    target.relativeBothFee = null;
    target.checkBoth = null;
    target.txtBothFee = null;

    // Runs after this class's fields are cleared so the base class's bindings are released too.
    super.unbind();
  }
}
