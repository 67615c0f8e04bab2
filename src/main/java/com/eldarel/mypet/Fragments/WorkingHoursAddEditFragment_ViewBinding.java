/*
 * Looks up six views inside the given root view by resource id and stores them in the fragment's
 * fields: the days list, progress bar, no-data text, from and to time texts, and confirm button.
 * unbind later clears those fields and drops the stored fragment reference. The constructor must
 * run before unbind, and unbind works once only.
 */
package com.eldarel.mypet.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldarel.mypet.R;

public class WorkingHoursAddEditFragment_ViewBinding implements Unbinder {
  private WorkingHoursAddEditFragment target;

  public WorkingHoursAddEditFragment_ViewBinding(WorkingHoursAddEditFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // is not of the requested class. A layout change that removes or retypes any of these six
    // views therefore fails here, at bind time.
    target.rv_days = Utils.findRequiredViewAsType(source, R.id.rv_days, "field 'rv_days'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
    target.txtTimeFrom = Utils.findRequiredViewAsType(source, R.id.txt_time_from, "field 'txtTimeFrom'", TextView.class);
    target.txtTimeTo = Utils.findRequiredViewAsType(source, R.id.txt_time_to, "field 'txtTimeTo'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  public void unbind() {
    WorkingHoursAddEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target first makes the binding one-shot: the null check above rejects any
    // second call with IllegalStateException.
    this.target = null;

    target.rv_days = null;
    target.progress = null;
    target.txtNoData = null;
    target.txtTimeFrom = null;
    target.txtTimeTo = null;
    target.btnConfirm = null;
  }
}
