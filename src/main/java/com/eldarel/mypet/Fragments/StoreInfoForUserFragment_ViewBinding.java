/*
 * Connects StoreInfoForUserFragment's seven annotated TextView fields to views in an inflated
 * layout and later clears them. The constructor looks up each id in source and assigns the view;
 * unbind nulls every field and drops the target reference.
 */
package com.eldarel.mypet.Fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldarel.mypet.R;

public class StoreInfoForUserFragment_ViewBinding implements Unbinder {
  private StoreInfoForUserFragment target;

  public StoreInfoForUserFragment_ViewBinding(StoreInfoForUserFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing from source or its
    // view is not a TextView, so the layout must contain all seven views.
    target.txtDeliveryTime = Utils.findRequiredViewAsType(source, R.id.txt_delivery_time, "field 'txtDeliveryTime'", TextView.class);
    target.txtMinOrder = Utils.findRequiredViewAsType(source, R.id.txt_min_order, "field 'txtMinOrder'", TextView.class);
    target.txtDeliveryFee = Utils.findRequiredViewAsType(source, R.id.txt_delivery_fee, "field 'txtDeliveryFee'", TextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    target.txtItemStore = Utils.findRequiredViewAsType(source, R.id.txt_item_store, "field 'txtItemStore'", TextView.class);
    target.txtReview = Utils.findRequiredViewAsType(source, R.id.txt_review, "field 'txtReview'", TextView.class);
    target.txt_working_hour = Utils.findRequiredViewAsType(source, R.id.txt_working_hour, "field 'txt_working_hour'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreInfoForUserFragment target = this.target;
    // A binding can be released only once: the first call clears target, and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDeliveryTime = null;
    target.txtMinOrder = null;
    target.txtDeliveryFee = null;
    target.txtLocation = null;
    target.txtItemStore = null;
    target.txtReview = null;
    target.txt_working_hour = null;
  }
}
