/*
 * Binds each CartFragment view field to its view in the inflated layout, and releases them again
 * through unbind. The constructor does all lookups at once, and unbind nulls the same fields so
 * the fragment keeps no view references afterwards.
 */
package com.eldarel.mypet.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldarel.mypet.R;

public class CartFragment_ViewBinding implements Unbinder {
  private CartFragment target;

  /**
   * findRequiredViewAsType throws when a view id is missing or has another type, and the quoted
   * field name identifies the failing field in that error.
   */
  public CartFragment_ViewBinding(CartFragment target, View source) {
    this.target = target;

    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", RecyclerView.class);
    target.linearMoreDetails = Utils.findRequiredViewAsType(source, R.id.linear_more_details, "field 'linearMoreDetails'", LinearLayout.class);
    target.relative_total = Utils.findRequiredViewAsType(source, R.id.relative_total, "field 'relative_total'", RelativeLayout.class);
    target.txtItems = Utils.findRequiredViewAsType(source, R.id.txt_items, "field 'txtItems'", TextView.class);
    target.txtSubTotal = Utils.findRequiredViewAsType(source, R.id.txt_sub_total, "field 'txtSubTotal'", TextView.class);
    target.txtDeliveryFee = Utils.findRequiredViewAsType(source, R.id.txt_delivery_fee, "field 'txtDeliveryFee'", TextView.class);
    target.txtTotalMore = Utils.findRequiredViewAsType(source, R.id.txt_total_more, "field 'txtTotalMore'", TextView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txtTotal'", TextView.class);
    target.txtCheckOut = Utils.findRequiredViewAsType(source, R.id.txt_check_out, "field 'txtCheckOut'", TextView.class);
    target.txtCoupons = Utils.findRequiredViewAsType(source, R.id.txt_coupons, "field 'txtCoupons'", TextView.class);
    target.img_arrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'img_arrow'", ImageView.class);
  }

  /**
   * The target is cleared before the fields, so a second unbind call throws instead of running
   * twice. Once this runs, every bound field in CartFragment is null, which is why its callbacks
   * check for null before using views.
   */
  @Override
  public void unbind() {
    CartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.progress = null;
    target.txtNoData = null;
    target.rvItems = null;
    target.linearMoreDetails = null;
    target.relative_total = null;
    target.txtItems = null;
    target.txtSubTotal = null;
    target.txtDeliveryFee = null;
    target.txtTotalMore = null;
    target.txtTotal = null;
    target.txtCheckOut = null;
    target.txtCoupons = null;
    target.img_arrow = null;
  }
}
