/*
 * Binds the drafts activity's tab strip and pager to the views with ids tabs and viewpager, after
 * the base binding has bound its own fields. unbind clears both before passing to the base. A
 * second unbind throws IllegalStateException, since target is already null.
 */
package com.eldarel.mypet.Activities;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.eldarel.mypet.R;

public class DraftSellerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DraftSellerActivity target;

  public DraftSellerActivity_ViewBinding(DraftSellerActivity target) {
    // Searches the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public DraftSellerActivity_ViewBinding(DraftSellerActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DraftSellerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
