/*
 * Binds the views of SellerOrderDetailsActivity by id to its fields, after the base binding has
 * bound its own, and clears them again on unbind. The constructor finds each required view in the
 * given root, and unbind may run only once per instance.
 */
package com.eldarel.mypet.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.eldarel.mypet.R;

public class SellerOrderDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SellerOrderDetailsActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this runs.
   */
  public SellerOrderDetailsActivity_ViewBinding(SellerOrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SellerOrderDetailsActivity_ViewBinding(SellerOrderDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is not in the layout or the view is not of the named class; the
    // quoted text names the field in that error.
    target.rv_items = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rv_items'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
    target.txtItemsAccepted = Utils.findRequiredViewAsType(source, R.id.txt_items_accepted, "field 'txtItemsAccepted'", TextView.class);
    target.txtItemRejected = Utils.findRequiredViewAsType(source, R.id.txt_item_rejected, "field 'txtItemRejected'", TextView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txtTotal'", TextView.class);
    target.btnRequest = Utils.findRequiredViewAsType(source, R.id.btn_request, "field 'btnRequest'", Button.class);
    target.txtDeliveryFee = Utils.findRequiredViewAsType(source, R.id.txt_delivery_fee, "field 'txtDeliveryFee'", TextView.class);
  }

  @Override
  public void unbind() {
    SellerOrderDetailsActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_items = null;
    target.progress = null;
    target.txtNoData = null;
    target.txtItemsAccepted = null;
    target.txtItemRejected = null;
    target.txtTotal = null;
    target.btnRequest = null;
    target.txtDeliveryFee = null;

    // The base binding is released last, after this class has dropped its own views.
    super.unbind();
  }
}
