/*
 * Binds the twenty view fields of UserOrderInvoiceActivity to views in its layout and releases
 * them. The constructor first lets BaseActivity_ViewBinding bind the base-class views, keeps the
 * activity in target, then looks up each field's view by id and checks its type. unbind clears
 * target, nulls all twenty fields and only then calls the base unbind, so base fields are cleared
 * last. Because target is cleared on the first unbind, a second call throws IllegalStateException.
 */
package com.eldarel.mypet.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.eldarel.mypet.R;
import com.teleclinic.bulent.smartimageview.SmartImageViewLayout;

public class UserOrderInvoiceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserOrderInvoiceActivity target;

  public UserOrderInvoiceActivity_ViewBinding(UserOrderInvoiceActivity target) {
    // Uses the activity window's decor view as the root, so ids are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public UserOrderInvoiceActivity_ViewBinding(UserOrderInvoiceActivity target, View source) {
    super(target, source);

    this.target = target;

    // Every lookup here is required: a missing id or a view of another class fails binding with an
    // error naming the quoted field, so the invoice layout must define all twenty views.
    target.txtFullName = Utils.findRequiredViewAsType(source, R.id.txt_full_name, "field 'txtFullName'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
    target.txtMobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'txtMobile'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", RecyclerView.class);
    target.txtItems = Utils.findRequiredViewAsType(source, R.id.txt_items, "field 'txtItems'", TextView.class);
    target.txtSubTotal = Utils.findRequiredViewAsType(source, R.id.txt_sub_total, "field 'txtSubTotal'", TextView.class);
    target.txtDeliveryFee = Utils.findRequiredViewAsType(source, R.id.txt_delivery_fee, "field 'txtDeliveryFee'", TextView.class);
    target.txtTotalMore = Utils.findRequiredViewAsType(source, R.id.txt_total_more, "field 'txtTotalMore'", TextView.class);
    target.txtDiscount = Utils.findRequiredViewAsType(source, R.id.txt_discount, "field 'txtDiscount'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.imgOpenDetails = Utils.findRequiredViewAsType(source, R.id.img_open_details, "field 'imgOpenDetails'", ImageView.class);
    // imgOrder must be a SmartImageViewLayout, the view that setInvoiceData feeds product images
    // into.
    target.imgOrder = Utils.findRequiredViewAsType(source, R.id.img_order, "field 'imgOrder'", SmartImageViewLayout.class);
    target.txtOrderNum = Utils.findRequiredViewAsType(source, R.id.txt_order_num, "field 'txtOrderNum'", TextView.class);
    target.txtShopName = Utils.findRequiredViewAsType(source, R.id.txt_shop_name, "field 'txtShopName'", TextView.class);
    target.txtItemCount = Utils.findRequiredViewAsType(source, R.id.txt_item_count, "field 'txtItemCount'", TextView.class);
    target.txtOrderTotal = Utils.findRequiredViewAsType(source, R.id.txt_order_total, "field 'txtOrderTotal'", TextView.class);
    target.orderDelivery = Utils.findRequiredViewAsType(source, R.id.order_delivery, "field 'orderDelivery'", TextView.class);
    target.txtOrderDelivery = Utils.findRequiredViewAsType(source, R.id.txt_order_delivery, "field 'txtOrderDelivery'", TextView.class);
  }

  @Override
  public void unbind() {
    UserOrderInvoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind hit the check above instead of
    // touching the activity again.
    this.target = null;

    target.txtFullName = null;
    target.txtEmail = null;
    target.txtMobile = null;
    target.txtName = null;
    target.txtAddress = null;
    target.rvItems = null;
    target.txtItems = null;
    target.txtSubTotal = null;
    target.txtDeliveryFee = null;
    target.txtTotalMore = null;
    target.txtDiscount = null;
    target.txt_date = null;
    target.imgOpenDetails = null;
    target.imgOrder = null;
    target.txtOrderNum = null;
    target.txtShopName = null;
    target.txtItemCount = null;
    target.txtOrderTotal = null;
    target.orderDelivery = null;
    target.txtOrderDelivery = null;

    // Base-class fields are released last, the reverse of the constructor, which binds them first.
    super.unbind();
  }
}
