/*
 * Binding for the pet-type tab screen that lets the base binding look up the toolbar views, then
 * finds the tab strip and pager by id. unbind clears both fields before delegating.
 */
package com.eldarel.mypet.Activities;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.eldarel.mypet.R;

public class CategoryItemsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CategoryItemsActivity target;

  public CategoryItemsActivity_ViewBinding(CategoryItemsActivity target) {
    // Searches the window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  public CategoryItemsActivity_ViewBinding(CategoryItemsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups fail at bind time if the layout lacks the id or the view has another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CategoryItemsActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
