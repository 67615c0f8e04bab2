/*
 * Assigns and clears the seven view fields of a StoreWalletFragment. The constructor looks up each
 * id in the given root view and stores the view in the matching field. The quoted field name is
 * used in the error raised when a view is missing or has a different class. unbind sets the same
 * fields to null and can succeed only once per binding.
 */
package com.eldarel.mypet.Fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.eldarel.mypet.R;

public class StoreWalletFragment_ViewBinding implements Unbinder {
  private StoreWalletFragment target;

  @UiThread
  public StoreWalletFragment_ViewBinding(StoreWalletFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view has the wrong class, so the layout
    // and these field types must stay in step.
    target.progressOrdersIncome = Utils.findRequiredViewAsType(source, R.id.progress_orders_income, "field 'progressOrdersIncome'", DonutProgress.class);
    target.progressOrdersFees = Utils.findRequiredViewAsType(source, R.id.progress_orders_fees, "field 'progressOrdersFees'", DonutProgress.class);
    target.progressWithDraw = Utils.findRequiredViewAsType(source, R.id.progress_with_draw, "field 'progressWithDraw'", DonutProgress.class);
    target.nested = Utils.findRequiredViewAsType(source, R.id.nested, "field 'nested'", NestedScrollView.class);
    target.txtWithdraw = Utils.findRequiredViewAsType(source, R.id.txt_withdraw, "field 'txtWithdraw'", TextView.class);
    target.txtFinancial = Utils.findRequiredViewAsType(source, R.id.txt_financial, "field 'txtFinancial'", TextView.class);
    target.txtWalletInfo = Utils.findRequiredViewAsType(source, R.id.txt_wallet_info, "field 'txtWalletInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreWalletFragment target = this.target;
    // A second call finds target already cleared by the first call and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressOrdersIncome = null;
    target.progressOrdersFees = null;
    target.progressWithDraw = null;
    target.nested = null;
    target.txtWithdraw = null;
    target.txtFinancial = null;
    target.txtWalletInfo = null;
  }
}
