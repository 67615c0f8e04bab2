/*
 * Connects the charge wallet screen's list, progress bar and no-data text to their views by id. On
 * unbind it clears them again, before the base binding releases its own fields.
 */
package com.eldarel.mypet.Activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.eldarel.mypet.R;

public class UserChargeWalletActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserChargeWalletActivity target;

  public UserChargeWalletActivity_ViewBinding(UserChargeWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserChargeWalletActivity_ViewBinding(UserChargeWalletActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id, or a view of another type, throws here at bind time.
    target.rvPackages = Utils.findRequiredViewAsType(source, R.id.rv_packages, "field 'rvPackages'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    UserChargeWalletActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPackages = null;
    target.progress = null;
    target.txtNoData = null;

    super.unbind();
  }
}
