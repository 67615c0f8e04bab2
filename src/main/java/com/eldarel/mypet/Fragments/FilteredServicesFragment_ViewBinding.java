/*
 * Connects FilteredServicesFragment's annotated fields to the views of its layout. The constructor
 * finds each view by id in the root view and assigns it to the fragment. unbind clears those
 * fields again and throws if it is called a second time.
 */
package com.eldarel.mypet.Fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldarel.mypet.R;

public class FilteredServicesFragment_ViewBinding implements Unbinder {
  private FilteredServicesFragment target;

  public FilteredServicesFragment_ViewBinding(FilteredServicesFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when the id is missing from the
    // layout or the view is not of the requested type.
    target.rv_services = Utils.findRequiredViewAsType(source, R.id.rv_services, "field 'rv_services'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
  }

  @Override
  public void unbind() {
    FilteredServicesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets a repeated unbind detect the earlier call.
    this.target = null;

    target.rv_services = null;
    target.progress = null;
    target.txtNoData = null;
    target.edit_search = null;
  }
}
