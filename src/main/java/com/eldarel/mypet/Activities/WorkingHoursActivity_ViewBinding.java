/*
 * Binds the working-hours list, progress bar, empty-state text and add button to the activity's
 * fields after the base binding is built. On unbind it nulls them before the base binding unbinds.
 */
package com.eldarel.mypet.Activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.eldarel.mypet.R;

public class WorkingHoursActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared on unbind, so a second unbind throws.
   */
  private WorkingHoursActivity target;

  public WorkingHoursActivity_ViewBinding(WorkingHoursActivity target) {
    // Searches the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WorkingHoursActivity_ViewBinding(WorkingHoursActivity target, View source) {
    super(target, source);
    this.target = target;

    // Throws with the quoted field name if the id is missing or the view has another type.
    target.rv_working_hours = Utils.findRequiredViewAsType(source, R.id.rv_working_hours, "field 'rv_working_hours'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
    target.fab_add_working_hour = Utils.findRequiredViewAsType(source, R.id.fab_add_working_hour, "field 'fab_add_working_hour'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    WorkingHoursActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the null check above guards every later call.
    this.target = null;

    target.rv_working_hours = null;
    target.progress = null;
    target.txtNoData = null;
    target.fab_add_working_hour = null;

    super.unbind();
  }
}
