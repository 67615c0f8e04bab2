/*
 * Binds the transaction list, progress bar and no-data text onto the activity after the base
 * bindings. On unbind it clears them before the base clears its own.
 */
package com.eldarel.mypet.Activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.eldarel.mypet.R;

public class FinancialTransactionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FinancialTransactionActivity target;

  public FinancialTransactionActivity_ViewBinding(FinancialTransactionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FinancialTransactionActivity_ViewBinding(FinancialTransactionActivity target, View source) {
    super(target, source);
    this.target = target;

    // Throws if the window lacks any of these ids or holds a different view type under one of
    // them.
    target.rvTransactions = Utils.findRequiredViewAsType(source, R.id.rv_transactions, "field 'rvTransactions'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    FinancialTransactionActivity target = this.target;
    // A second unbind fails here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTransactions = null;
    target.progress = null;
    target.txtNoData = null;

    super.unbind();
  }
}
