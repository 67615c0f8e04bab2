/*
 * Binds UserMyRatesActivity's list, progress bar and empty-state text to views in its layout after
 * the base binding has run. unbind clears them before the base class clears its own fields, and a
 * second unbind throws IllegalStateException.
 */
package com.eldarel.mypet.Activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.eldarel.mypet.R;

public class UserMyRatesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserMyRatesActivity target;

  public UserMyRatesActivity_ViewBinding(UserMyRatesActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public UserMyRatesActivity_ViewBinding(UserMyRatesActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_myRates = Utils.findRequiredViewAsType(source, R.id.rv_myRates, "field 'rv_myRates'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    UserMyRatesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_myRates = null;
    target.progress = null;
    target.txtNoData = null;

    super.unbind();
  }
}
