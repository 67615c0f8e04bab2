/*
 * Connects the fragment's annotated view fields to views in its inflated layout and clears them
 * again on unbind. The constructor looks up each view by id and type, and unbind sets every field
 * to null, which is why the fragment's callbacks check progress for null before they touch views.
 */
package com.eldarel.mypet.Fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.eldarel.mypet.R;

public class StoreProductFragment_ViewBinding implements Unbinder {
  private StoreProductFragment target;

  /**
   * Each lookup throws if the id is missing from the layout or the view has another type.
   */
  public StoreProductFragment_ViewBinding(StoreProductFragment target, View source) {
    this.target = target;

    target.tabsCategory = Utils.findRequiredViewAsType(source, R.id.tabs_category, "field 'tabsCategory'", TabLayout.class);
    target.tabsSubCategory = Utils.findRequiredViewAsType(source, R.id.tabs_sub_category, "field 'tabsSubCategory'", TabLayout.class);
    target.tabsPet = Utils.findRequiredViewAsType(source, R.id.tabs_pet, "field 'tabsPet'", TabLayout.class);
    target.rv_products = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rv_products'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreProductFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabsCategory = null;
    target.tabsSubCategory = null;
    target.tabsPet = null;
    target.rv_products = null;
    target.progress = null;
    target.txtNoData = null;
  }
}
