/*
 * Binds the shipping-address screen's list, pull-to-refresh layout, progress bar, empty-state text
 * and add button from a view tree into the activity's fields, and clears them again on unbind. The
 * superclass binding is built before these lookups and torn down after these fields are nulled, so
 * its own fields stay bound for the whole life of this binding.
 */
package com.eldarel.mypet.Activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.eldarel.mypet.R;

public class UserShippingAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null only between construction and unbind; unbind sets it to null so a second unbind can
   * be detected.
   */
  private UserShippingAddressActivity target;

  public UserShippingAddressActivity_ViewBinding(UserShippingAddressActivity target) {
    // Uses the window's decor view as the root, so each id may sit anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public UserShippingAddressActivity_ViewBinding(UserShippingAddressActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted string names the field in that error.
    target.rv_address = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rv_address'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
    target.mFabAddAddress = Utils.findRequiredViewAsType(source, R.id.fab_add_address, "field 'mFabAddAddress'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    UserShippingAddressActivity target = this.target;
    // A repeated unbind fails here instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_address = null;
    target.swipeRefresh = null;
    target.progress = null;
    target.txtNoData = null;
    target.mFabAddAddress = null;

    super.unbind();
  }
}
