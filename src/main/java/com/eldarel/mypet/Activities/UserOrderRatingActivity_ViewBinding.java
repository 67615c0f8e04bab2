/*
 * Connects UserOrderRatingActivity's annotated view fields to the views in its layout and clears
 * them again. Each constructor runs the BaseActivity_ViewBinding constructor first, then looks up
 * every field by id and type; the one-argument form searches the activity window's decor view.
 * unbind clears this class's fields before the parent's, and a second call throws.
 */
package com.eldarel.mypet.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.eldarel.mypet.R;
import com.teleclinic.bulent.smartimageview.SmartImageViewLayout;

import hyogeun.github.com.colorratingbarlib.ColorRatingBar;

public class UserOrderRatingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity until unbind; null marks the bindings as cleared.
   */
  private UserOrderRatingActivity target;

  public UserOrderRatingActivity_ViewBinding(UserOrderRatingActivity target) {
    // The decor view is the window's root, so it contains whatever layout the activity set as its
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public UserOrderRatingActivity_ViewBinding(UserOrderRatingActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if no view has the id or its type does not match; the quoted
    // field name goes into that error message.
    target.imgOrder = Utils.findRequiredViewAsType(source, R.id.img_order, "field 'imgOrder'", SmartImageViewLayout.class);
    target.txtOrderNum = Utils.findRequiredViewAsType(source, R.id.txt_order_num, "field 'txtOrderNum'", TextView.class);
    target.txtShopName = Utils.findRequiredViewAsType(source, R.id.txt_shop_name, "field 'txtShopName'", TextView.class);
    target.txtItemCount = Utils.findRequiredViewAsType(source, R.id.txt_item_count, "field 'txtItemCount'", TextView.class);
    target.txtOrderTotal = Utils.findRequiredViewAsType(source, R.id.txt_order_total, "field 'txtOrderTotal'", TextView.class);
    target.txtOrderDelivery = Utils.findRequiredViewAsType(source, R.id.txt_order_delivery, "field 'txtOrderDelivery'", TextView.class);
    target.ratingOrderPackaging = Utils.findRequiredViewAsType(source, R.id.rating_order_packaging, "field 'ratingOrderPackaging'", ColorRatingBar.class);
    target.ratingDeliveryTime = Utils.findRequiredViewAsType(source, R.id.rating_delivery_time, "field 'ratingDeliveryTime'", ColorRatingBar.class);
    target.ratingValueForMoney = Utils.findRequiredViewAsType(source, R.id.rating_value_for_money, "field 'ratingValueForMoney'", ColorRatingBar.class);
    target.rvProductRates = Utils.findRequiredViewAsType(source, R.id.rv_product_rates, "field 'rvProductRates'", RecyclerView.class);
    target.ratingDeliveryPerformance = Utils.findRequiredViewAsType(source, R.id.rating_delivery_performance, "field 'ratingDeliveryPerformance'", ColorRatingBar.class);
    target.btnRequest = Utils.findRequiredViewAsType(source, R.id.btn_request, "field 'btnRequest'", Button.class);
  }

  @Override
  public void unbind() {
    UserOrderRatingActivity target = this.target;
    // Makes unbind single-use: a second call fails loudly instead of silently nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views once unbound.
    target.imgOrder = null;
    target.txtOrderNum = null;
    target.txtShopName = null;
    target.txtItemCount = null;
    target.txtOrderTotal = null;
    target.txtOrderDelivery = null;
    target.ratingOrderPackaging = null;
    target.ratingDeliveryTime = null;
    target.ratingValueForMoney = null;
    target.rvProductRates = null;
    target.ratingDeliveryPerformance = null;
    target.btnRequest = null;

    // The parent unbinds last, the reverse of the constructor, where the parent binds first.
    super.unbind();
  }
}
