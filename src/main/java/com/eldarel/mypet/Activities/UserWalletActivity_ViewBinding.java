/*
 * Fills the wallet screen's six bound view fields from a view tree on construction and nulls them
 * on unbind. It delegates to the base activity binding before its own lookups and after its own
 * clearing.
 */
package com.eldarel.mypet.Activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.eldarel.mypet.R;

public class UserWalletActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null only while bound; unbind clears it so that a repeated unbind throws.
   */
  private UserWalletActivity target;

  public UserWalletActivity_ViewBinding(UserWalletActivity target) {
    // The decor view root means the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public UserWalletActivity_ViewBinding(UserWalletActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, naming the field in
    // the message.
    target.txtChargeWallet = Utils.findRequiredViewAsType(source, R.id.txt_charge_wallet, "field 'txtChargeWallet'", TextView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txtTotal'", TextView.class);
    target.txtTotalCoupons = Utils.findRequiredViewAsType(source, R.id.txt_total_coupons, "field 'txtTotalCoupons'", TextView.class);
    target.rvTransactions = Utils.findRequiredViewAsType(source, R.id.rv_transactions, "field 'rvTransactions'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    UserWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above catches any later call.
    this.target = null;

    target.txtChargeWallet = null;
    target.txtTotal = null;
    target.txtTotalCoupons = null;
    target.rvTransactions = null;
    target.progress = null;
    target.txtNoData = null;

    super.unbind();
  }
}
