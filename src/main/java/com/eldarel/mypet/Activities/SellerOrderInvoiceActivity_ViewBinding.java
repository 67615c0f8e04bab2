/*
 * Binds the twenty views of SellerOrderInvoiceActivity by id to its fields, after the base binding
 * has bound its own, and releases them on unbind. The root view must contain every id, since a
 * missing view or a wrong type makes the lookup throw, so this list and the layout must change
 * together. unbind may run only once per instance.
 */
package com.eldarel.mypet.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.eldarel.mypet.R;
import com.teleclinic.bulent.smartimageview.SmartImageViewLayout;

public class SellerOrderInvoiceActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; a null value marks a binding that is already
   * released.
   */
  private SellerOrderInvoiceActivity target;

  /**
   * Binds against the activity's decor view, which holds the content layout.
   */
  public SellerOrderInvoiceActivity_ViewBinding(SellerOrderInvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SellerOrderInvoiceActivity_ViewBinding(SellerOrderInvoiceActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each call finds the view under the id and casts it to the given class; it throws, naming the
    // quoted field, if either step does not succeed.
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
    // Bound as the image library's layout class, so the view in the layout must be that class or a
    // subclass of it.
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
    SellerOrderInvoiceActivity target = this.target;
    // Guards against a second call, because the first call nulls target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once it is unbound.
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

    // The base binding is released after the fields of this class.
    super.unbind();
  }
}
