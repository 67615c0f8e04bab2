/*
 * Connects FilteredProductFragment's annotated fields to the views of its layout. The constructor
 * looks each view up by id in the given root and stores it on the fragment. unbind later sets
 * those fields back to null and may run only once per binding.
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

public class FilteredProductFragment_ViewBinding implements Unbinder {
  private FilteredProductFragment target;

  public FilteredProductFragment_ViewBinding(FilteredProductFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is absent from
    // the layout or the view has another type.
    target.rv_products = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rv_products'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
  }

  @Override
  public void unbind() {
    FilteredProductFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_products = null;
    target.progress = null;
    target.txtNoData = null;
    target.edit_search = null;
  }
}
