/*
 * Connects the nine views of a StoreSellerProfileActivity's layout to its fields by id: the
 * profile image, name, rating bar, both minimum-order labels, open label, supplier-since label,
 * tab strip and pager. The constructor lets the base binding run first, then does a typed required
 * lookup of each id in the source view. unbind clears the target and all nine fields, then
 * releases the base binding. A repeated unbind throws instead of running twice.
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

public class StoreSellerProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StoreSellerProfileActivity target;

  @UiThread
  public StoreSellerProfileActivity_ViewBinding(StoreSellerProfileActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreSellerProfileActivity_ViewBinding(StoreSellerProfileActivity target, View source) {
    // Fields declared on BaseActivity are bound by the base class before the ones below.
    super(target, source);

    this.target = target;

    // A missing id or a view of the wrong class makes the lookup fail with the quoted field name
    // in its message.
    target.imageProfile = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'imageProfile'", CircleImageView.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.store_rating = Utils.findRequiredViewAsType(source, R.id.store_rating, "field 'store_rating'", ColorRatingBar.class);
    target.txtMin = Utils.findRequiredViewAsType(source, R.id.txt_min, "field 'txtMin'", TextView.class);
    target.txtMinOrder = Utils.findRequiredViewAsType(source, R.id.txt_min_order, "field 'txtMinOrder'", TextView.class);
    target.txtOpen = Utils.findRequiredViewAsType(source, R.id.txt_open, "field 'txtOpen'", TextView.class);
    target.txt_supplier_since = Utils.findRequiredViewAsType(source, R.id.txt_supplier_since, "field 'txt_supplier_since'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    StoreSellerProfileActivity target = this.target;
    // Clearing the target first makes this method usable once: any later call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageProfile = null;
    target.storeName = null;
    target.store_rating = null;
    target.txtMin = null;
    target.txtMinOrder = null;
    target.txtOpen = null;
    target.txt_supplier_since = null;
    target.tabs = null;
    target.viewpager = null;

    // Runs after this class's fields are nulled, so the base class's own views are released last.
    super.unbind();
  }
}
