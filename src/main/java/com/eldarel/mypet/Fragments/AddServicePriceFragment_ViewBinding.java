/*
 * Binds the price fragment's views: the constructor finds each view by id inside source and
 * assigns it to the matching package-visible field of the fragment. Utils.findRequiredViewAsType
 * fails with an error naming the field if a view is missing or has the wrong type. unbind clears
 * the target and nulls every field, so view references are not held after the view is gone.
 */
package com.eldarel.mypet.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldarel.mypet.R;
import com.uniquestudio.library.CircleCheckBox;

import info.hoang8f.android.segmented.SegmentedGroup;

public class AddServicePriceFragment_ViewBinding implements Unbinder {
  /**
   * This is held until unbind, and null afterwards marks the bindings as cleared.
   */
  private AddServicePriceFragment target;

  public AddServicePriceFragment_ViewBinding(AddServicePriceFragment target, View source) {
    this.target = target;

    // The quoted field names only feed error messages when a lookup fails.
    target.editServicePrice = Utils.findRequiredViewAsType(source, R.id.edit_service_price, "field 'editServicePrice'", EditText.class);
    target.checkEnableOffer = Utils.findRequiredViewAsType(source, R.id.check_enable_offer, "field 'checkEnableOffer'", CircleCheckBox.class);
    target.editOfferValue = Utils.findRequiredViewAsType(source, R.id.edit_offer_value, "field 'editOfferValue'", EditText.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txtAmount'", TextView.class);
    target.segmentedType = Utils.findRequiredViewAsType(source, R.id.segmented_type, "field 'segmentedType'", SegmentedGroup.class);
    target.itemPercent = Utils.findRequiredViewAsType(source, R.id.item_percent, "field 'itemPercent'", RadioButton.class);
    target.itemKdr = Utils.findRequiredViewAsType(source, R.id.item_kdr, "field 'itemKdr'", RadioButton.class);
    target.txtDateFrom = Utils.findRequiredViewAsType(source, R.id.txt_date_from, "field 'txtDateFrom'", TextView.class);
    target.dateFrom = Utils.findRequiredViewAsType(source, R.id.date_from, "field 'dateFrom'", TextView.class);
    target.txtDateTo = Utils.findRequiredViewAsType(source, R.id.txt_date_to, "field 'txtDateTo'", TextView.class);
    target.dateTo = Utils.findRequiredViewAsType(source, R.id.date_to, "field 'dateTo'", TextView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txtTotal'", TextView.class);
    target.checkTerm2 = Utils.findRequiredViewAsType(source, R.id.check_term2, "field 'checkTerm2'", CircleCheckBox.class);
    target.txtTerms2 = Utils.findRequiredViewAsType(source, R.id.txt_terms2, "field 'txtTerms2'", TextView.class);
    target.btnAddProduct = Utils.findRequiredViewAsType(source, R.id.btn_add_product, "field 'btnAddProduct'", Button.class);
  }

  @Override
  public void unbind() {
    AddServicePriceFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editServicePrice = null;
    target.checkEnableOffer = null;
    target.editOfferValue = null;
    target.txtAmount = null;
    target.segmentedType = null;
    target.itemPercent = null;
    target.itemKdr = null;
    target.txtDateFrom = null;
    target.dateFrom = null;
    target.txtDateTo = null;
    target.dateTo = null;
    target.txtTotal = null;
    target.checkTerm2 = null;
    target.txtTerms2 = null;
    target.btnAddProduct = null;
  }
}
