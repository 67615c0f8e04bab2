/*
 * Connects OrderSellerFragment's view fields to views in an inflated layout, and later clears
 * them. The constructor looks up the pager, the search box and the segmented group by id in source
 * and casts each one to its field's type. ButterKnife's findRequiredViewAsType throws an exception
 * naming the field when a view is missing or has another type.
 */
package com.eldarel.mypet.Fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldarel.mypet.General.NonSwappableViewPager;
import com.eldarel.mypet.R;
import com.marozzi.segmentedtab.SegmentedGroup;

public class OrderSellerFragment_ViewBinding implements Unbinder {
    private OrderSellerFragment target;

    public OrderSellerFragment_ViewBinding(OrderSellerFragment target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NonSwappableViewPager.class);
        target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
        target.group_orderTypes = Utils.findRequiredViewAsType(source, R.id.group_orderTypes, "field 'group_orderTypes'", SegmentedGroup.class);
    }

    @Override
    public void unbind() {
        OrderSellerFragment target = this.target;
        // Clearing target before the fields are nulled makes a second unbind throw instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.edit_search = null;
        target.group_orderTypes = null;
    }
}
