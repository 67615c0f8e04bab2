/*
 * Connects SellerOrderRateActivity's view fields to the views in its layout and later releases
 * them. The constructor lets the base binding run, then looks up each view by id under a source
 * view and assigns it to the matching field. unbind clears the same fields, then lets the base
 * class clear its own.
 */
package com.eldarel.mypet.Activities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.eldarel.mypet.R;
import com.teleclinic.bulent.smartimageview.SmartImageViewLayout;

import hyogeun.github.com.colorratingbarlib.ColorRatingBar;

public class SellerOrderRateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SellerOrderRateActivity target;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's content.
   */
  public SellerOrderRateActivity_ViewBinding(SellerOrderRateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SellerOrderRateActivity_ViewBinding(SellerOrderRateActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws an exception that names the field if the id is absent or the view is not
    // of the given class, so layout ids and field types must stay in step.
    target.imgOrder = Utils.findRequiredViewAsType(source, R.id.img_order, "field 'imgOrder'", SmartImageViewLayout.class);
    target.txtOrderNum = Utils.findRequiredViewAsType(source, R.id.txt_order_num, "field 'txtOrderNum'", TextView.class);
    target.txtShopName = Utils.findRequiredViewAsType(source, R.id.txt_shop_name, "field 'txtShopName'", TextView.class);
    target.txtItemCount = Utils.findRequiredViewAsType(source, R.id.txt_item_count, "field 'txtItemCount'", TextView.class);
    target.txtOrderTotal = Utils.findRequiredViewAsType(source, R.id.txt_order_total, "field 'txtOrderTotal'", TextView.class);
    target.txtOrderDelivery = Utils.findRequiredViewAsType(source, R.id.txt_order_delivery, "field 'txtOrderDelivery'", TextView.class);
    target.txt_no_data = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txt_no_data'", TextView.class);
    target.ratingOrderPackaging = Utils.findRequiredViewAsType(source, R.id.rating_order_packaging, "field 'ratingOrderPackaging'", ColorRatingBar.class);
    target.ratingDeliveryTime = Utils.findRequiredViewAsType(source, R.id.rating_delivery_time, "field 'ratingDeliveryTime'", ColorRatingBar.class);
    target.ratingValueForMoney = Utils.findRequiredViewAsType(source, R.id.rating_value_for_money, "field 'ratingValueForMoney'", ColorRatingBar.class);
    target.rvProductRates = Utils.findRequiredViewAsType(source, R.id.rv_product_rates, "field 'rvProductRates'", RecyclerView.class);
    target.ratingDeliveryPerformance = Utils.findRequiredViewAsType(source, R.id.rating_delivery_performance, "field 'ratingDeliveryPerformance'", ColorRatingBar.class);
  }

  @Override
  public void unbind() {
    SellerOrderRateActivity target = this.target;
    // A second unbind, or any unbind after the target was cleared, fails here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgOrder = null;
    target.txtOrderNum = null;
    target.txtShopName = null;
    target.txtItemCount = null;
    target.txtOrderTotal = null;
    target.txtOrderDelivery = null;
    target.txt_no_data = null;
    target.ratingOrderPackaging = null;
    target.ratingDeliveryTime = null;
    target.ratingValueForMoney = null;
    target.rvProductRates = null;
    target.ratingDeliveryPerformance = null;

    // Called after this class nulls its own fields, so the base binding then releases the views it
    // bound.
    super.unbind();
  }
}
