/*
 * Connects the order-details screen's fields to views in its layout and releases them again. The
 * one-argument constructor uses the activity window's decor view as the root for every lookup. The
 * two-argument constructor lets the parent binding bind its own views first, then finds each of
 * this screen's views by id. unbind may run only once: it drops the target reference, nulls each
 * field it set and then lets the parent clear its part.
 */
package com.eldarel.mypet.Activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.eldarel.mypet.R;

public class OrderUserDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private OrderUserDetailsActivity target;

    public OrderUserDetailsActivity_ViewBinding(OrderUserDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderUserDetailsActivity_ViewBinding(OrderUserDetailsActivity target, View source) {
        // The parent binds first, so its views are in place before this class's own lookups run.
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view has another type, so
        // a missing view fails at bind time and not on first use.
        target.rv_items = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rv_items'", RecyclerView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
        target.txtItemsAccepted = Utils.findRequiredViewAsType(source, R.id.txt_items_accepted, "field 'txtItemsAccepted'", TextView.class);
        target.txtItemRejected = Utils.findRequiredViewAsType(source, R.id.txt_item_rejected, "field 'txtItemRejected'", TextView.class);
        target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txtTotal'", TextView.class);
        target.txtDeliveryFee = Utils.findRequiredViewAsType(source, R.id.txt_delivery_fee, "field 'txtDeliveryFee'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderUserDetailsActivity target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_items = null;
        target.progress = null;
        target.txtNoData = null;
        target.txtItemsAccepted = null;
        target.txtItemRejected = null;
        target.txtTotal = null;
        target.txtDeliveryFee = null;

        super.unbind();
    }
}
