/*
 * Connects the eight views of a StoreProfileActivity's layout to its fields: the profile image,
 * name, rating bar, minimum-order and open labels, location label, tab layout and view pager. The
 * constructor lets the base binding run first, then looks up each id in the source view with a
 * type check. unbind clears those fields, then lets the base class release its own bindings. A
 * second unbind throws.
 */
package com.eldarel.mypet.Activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.eldarel.mypet.R;

import de.hdodenhof.circleimageview.CircleImageView;

import hyogeun.github.com.colorratingbarlib.ColorRatingBar;

public class StoreProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StoreProfileActivity target;

  @UiThread
  public StoreProfileActivity_ViewBinding(StoreProfileActivity target) {
    // With no source given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreProfileActivity_ViewBinding(StoreProfileActivity target, View source) {
    // The base binding handles the fields declared on BaseActivity before this class sets its own.
    super(target, source);

    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is absent or the view is not of the
    // given class, for example a rating view that is not a ColorRatingBar.
    target.imageProfile = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'imageProfile'", CircleImageView.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.store_rating = Utils.findRequiredViewAsType(source, R.id.store_rating, "field 'store_rating'", ColorRatingBar.class);
    target.txtMinOrder = Utils.findRequiredViewAsType(source, R.id.txt_min_order, "field 'txtMinOrder'", TextView.class);
    target.txtOpen = Utils.findRequiredViewAsType(source, R.id.txt_open, "field 'txtOpen'", TextView.class);
    target.txt_location = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txt_location'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    StoreProfileActivity target = this.target;
    // The target is cleared before the fields, so a repeated call sees null and throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageProfile = null;
    target.storeName = null;
    target.store_rating = null;
    target.txtMinOrder = null;
    target.txtOpen = null;
    target.txt_location = null;
    target.tabLayout = null;
    target.viewPager = null;

    // The base binding is released last, after this class's fields are cleared.
    super.unbind();
  }
}
