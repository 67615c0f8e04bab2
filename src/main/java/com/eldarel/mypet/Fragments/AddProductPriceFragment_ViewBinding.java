/*
 * Connects AddProductPriceFragment to its layout. The constructor looks up each of the fragment's
 * package-private view fields by resource id and checks its type, using ButterKnife's
 * required-view lookup, which fails when a view is absent or of another type. unbind nulls every
 * one of those fields and drops the reference to the fragment. A second call to unbind throws
 * instead of silently doing nothing.
 */
package com.eldarel.mypet.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldarel.mypet.R;
import com.uniquestudio.library.CircleCheckBox;

import info.hoang8f.android.segmented.SegmentedGroup;

public class AddProductPriceFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it becomes null after unbind, and that is how a repeated unbind is
   * detected.
   */
  private AddProductPriceFragment target;

  @UiThread
  public AddProductPriceFragment_ViewBinding(AddProductPriceFragment target, View source) {
    this.target = target;

    // The string argument names the field in error messages when the lookup fails.
    target.editProductPrice = Utils.findRequiredViewAsType(source, R.id.edit_product_price, "field 'editProductPrice'", EditText.class);
    target.check_enable_offer = Utils.findRequiredViewAsType(source, R.id.check_enable_offer, "field 'check_enable_offer'", CircleCheckBox.class);
    target.enableOfferTitle = Utils.findRequiredViewAsType(source, R.id.enable_offer_title, "field 'enableOfferTitle'", TextView.class);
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
  @CallSuper
  public void unbind() {
    AddProductPriceFragment target = this.target;
    // The target is captured locally and the field cleared before the views are nulled, so any
    // later unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the view hierarchy once the fragment's view is destroyed; these
    // are the same sixteen fields assigned in the constructor.
    target.editProductPrice = null;
    target.check_enable_offer = null;
    target.enableOfferTitle = null;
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
