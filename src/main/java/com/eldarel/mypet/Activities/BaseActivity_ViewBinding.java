/*
 * Binding for the shared toolbar views that the base screen declares. It looks each one up by id
 * in a root view and nulls them all on unbind. Subclass bindings extend it and call this
 * constructor first.
 */
package com.eldarel.mypet.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldarel.mypet.R;

public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    public BaseActivity_ViewBinding(BaseActivity target) {
        // With no explicit root, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the id is missing from the layout or the view has
        // another type, so every subclass layout must contain all six views.
        target.txt_side_title = Utils.findRequiredViewAsType(source, R.id.txt_side_title, "field 'txt_side_title'", TextView.class);
        target.txt_center_title = Utils.findRequiredViewAsType(source, R.id.txt_center_title, "field 'txt_center_title'", TextView.class);
        target.img_top_logo = Utils.findRequiredViewAsType(source, R.id.img_top_logo, "field 'img_top_logo'", ImageView.class);
        target.txt_search = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'txt_search'", TextView.class);
        target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", TextView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        BaseActivity target = this.target;
        // A second call throws, because the target reference has already been dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_side_title = null;
        target.txt_center_title = null;
        target.img_top_logo = null;
        target.txt_search = null;
        target.edit_search = null;
        target.toolBar = null;
    }
}
