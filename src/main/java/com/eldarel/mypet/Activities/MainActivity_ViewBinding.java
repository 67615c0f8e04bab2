/*
 * Extends the base activity binding: the superclass binds its own views first, then viewPager is
 * looked up under the same root. unbind clears viewPager before delegating to super.unbind. A
 * second call throws IllegalStateException before the base class is reached.
 */
package com.eldarel.mypet.Activities;

import android.view.View;

import butterknife.internal.Utils;

import com.eldarel.mypet.General.NonSwappableViewPager;
import com.eldarel.mypet.R;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NonSwappableViewPager.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;

    super.unbind();
  }
}
