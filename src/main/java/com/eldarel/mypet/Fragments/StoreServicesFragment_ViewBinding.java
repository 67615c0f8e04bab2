/*
 * Looks up the five views of StoreServicesFragment by id in the inflated layout, stores them in
 * its fields, and sets those fields to null again on unbind.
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

public class StoreServicesFragment_ViewBinding implements Unbinder {
  private StoreServicesFragment target;

  public StoreServicesFragment_ViewBinding(StoreServicesFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has a different type.
    target.tabsCategory = Utils.findRequiredViewAsType(source, R.id.tabs_category, "field 'tabsCategory'", TabLayout.class);
    target.tabsPet = Utils.findRequiredViewAsType(source, R.id.tabs_pet, "field 'tabsPet'", TabLayout.class);
    target.rv_products = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rv_products'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreServicesFragment target = this.target;
    // Unbinding twice throws; StoreServicesFragment.onDestroyView calls it once per bound view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so its request callbacks check getView()
    // before using them.
    target.tabsCategory = null;
    target.tabsPet = null;
    target.rv_products = null;
    target.progress = null;
    target.txtNoData = null;
  }
}
