/*
 * Connects OrderSellerItemsFragment's refresh layout, list, spinner and empty-state text to views
 * found by id in the inflated layout. Each lookup casts the view to its field's type and throws,
 * naming the field, if the view is missing or has another type. unbind sets the fields back to
 * null, which the fragment's callbacks check for.
 */
package com.eldarel.mypet.Fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldarel.mypet.R;

public class OrderSellerItemsFragment_ViewBinding implements Unbinder {
    private OrderSellerItemsFragment target;

    public OrderSellerItemsFragment_ViewBinding(OrderSellerItemsFragment target, View source) {
        this.target = target;

        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.rvOrders = Utils.findRequiredViewAsType(source, R.id.rv_orders, "field 'rvOrders'", RecyclerView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderSellerItemsFragment target = this.target;
        // target is cleared before the fields are nulled, so unbinding a second time throws
        // instead of repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefresh = null;
        target.rvOrders = null;
        target.progress = null;
        target.txtNoData = null;
    }
}
