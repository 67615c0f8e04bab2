/*
 * Binding for the service form screen that lets the base binding look up the toolbar views, then
 * finds the pager and the three tab labels in the given root view. unbind clears them again.
 */
package com.eldarel.mypet.Activities;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.eldarel.mypet.General.NonSwappableViewPager;
import com.eldarel.mypet.R;

public class AddServicesActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddServicesActivity target;

    public AddServicesActivity_ViewBinding(AddServicesActivity target) {
        // Uses the window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    public AddServicesActivity_ViewBinding(AddServicesActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup fails at bind time if the id is absent from the layout or the view has
        // another type.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NonSwappableViewPager.class);
        target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
        target.txtDetails = Utils.findRequiredViewAsType(source, R.id.txt_details, "field 'txtDetails'", TextView.class);
        target.txt_question = Utils.findRequiredViewAsType(source, R.id.txt_question, "field 'txt_question'", TextView.class);
    }

    @Override
    public void unbind() {
        AddServicesActivity target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpager = null;
        target.txtPrice = null;
        target.txtDetails = null;
        target.txt_question = null;
        // This class clears its own fields before handing off to the base binding to clear the
        // toolbar views.
        super.unbind();
    }
}
