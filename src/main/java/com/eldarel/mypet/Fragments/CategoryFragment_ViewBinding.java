/*
 * Binds the eight view fields of CategoryFragment by looking up their ids in the given layout
 * view, and unbind sets those fields and its own target reference to null.
 */
package com.eldarel.mypet.Fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldarel.mypet.R;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is not found in source or the view is not of the
    // given class; the quoted field name is used in that error.
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", VerticalTabLayout.class);
    target.rv_items = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rv_items'", RecyclerView.class);
    target.rv_sections = Utils.findRequiredViewAsType(source, R.id.rv_sections, "field 'rv_sections'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
    target.menu_progress = Utils.findRequiredViewAsType(source, R.id.menu_progress, "field 'menu_progress'", ProgressBar.class);
    target.txtSectionTitle = Utils.findRequiredViewAsType(source, R.id.txt_section_title, "field 'txtSectionTitle'", TextView.class);
    target.rvSecItems = Utils.findRequiredViewAsType(source, R.id.rv_SecItems, "field 'rvSecItems'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CategoryFragment target = this.target;
    // Because target is cleared below, a second call to unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_layout = null;
    target.rv_items = null;
    target.rv_sections = null;
    target.progress = null;
    target.txtNoData = null;
    target.menu_progress = null;
    target.txtSectionTitle = null;
    target.rvSecItems = null;
  }
}
