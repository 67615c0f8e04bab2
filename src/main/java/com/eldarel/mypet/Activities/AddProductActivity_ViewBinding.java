/*
 * Wires AddProductActivity's pager and its two tab text views to views found by id, on top of the
 * BaseActivity bindings, and clears them on unbind.
 */
package com.eldarel.mypet.Activities;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.eldarel.mypet.General.NonSwappableViewPager;
import com.eldarel.mypet.R;

public class AddProductActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddProductActivity target;

  public AddProductActivity_ViewBinding(AddProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddProductActivity_ViewBinding(AddProductActivity target, View source) {
    super(target, source);

    this.target = target;

    // The view with this id must be a NonSwappableViewPager, or findRequiredViewAsType throws
    // while binding.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NonSwappableViewPager.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtDetails = Utils.findRequiredViewAsType(source, R.id.txt_details, "field 'txtDetails'", TextView.class);
  }

  @Override
  public void unbind() {
    AddProductActivity target = this.target;
    // Calling unbind twice throws, since the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.txtPrice = null;
    target.txtDetails = null;

    super.unbind();
  }
}
