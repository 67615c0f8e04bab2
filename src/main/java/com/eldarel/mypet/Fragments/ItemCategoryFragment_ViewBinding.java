/*
 * Binds ItemCategoryFragment's annotated view fields to a layout and releases them again, in the
 * ButterKnife style. The constructor looks up each required view by id with its expected type and
 * stores it on the target. unbind nulls the same six fields, and a second call throws.
 */
package com.eldarel.mypet.Fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldarel.mypet.R;

public class ItemCategoryFragment_ViewBinding implements Unbinder {
  private ItemCategoryFragment target;

  public ItemCategoryFragment_ViewBinding(ItemCategoryFragment target, View source) {
    this.target = target;

    target.rv_products = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rv_products'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
    target.txtFilter = Utils.findRequiredViewAsType(source, R.id.txt_filter, "field 'txtFilter'", TextView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ItemCategoryFragment target = this.target;
    // target is set to null after the first unbind, so this guard makes a repeated unbind fail
    // fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_products = null;
    target.progress = null;
    target.txtNoData = null;
    target.txtFilter = null;
    target.editSearch = null;
    target.swipeRefresh = null;
  }
}
