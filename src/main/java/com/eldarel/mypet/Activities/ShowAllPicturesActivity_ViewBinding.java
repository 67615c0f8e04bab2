/*
 * Attaches the page-dot container and the view pager of ShowAllPicturesActivity to its fields
 * after the base binding runs, and clears them again on unbind. The one-argument constructor binds
 * against the window's decor view. unbind nulls this class's fields first and then lets the base
 * class clear its own.
 */
package com.eldarel.mypet.Activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.eldarel.mypet.R;

public class ShowAllPicturesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShowAllPicturesActivity target;

  public ShowAllPicturesActivity_ViewBinding(ShowAllPicturesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowAllPicturesActivity_ViewBinding(ShowAllPicturesActivity target, View source) {
    super(target, source);

    this.target = target;

    target.pager_indicator = Utils.findRequiredViewAsType(source, R.id.viewPagerCountDots, "field 'pager_indicator'", LinearLayout.class);
    target.pager_introduction = Utils.findRequiredViewAsType(source, R.id.pager_introduction, "field 'pager_introduction'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ShowAllPicturesActivity target = this.target;
    // A second unbind call fails here because the target reference was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager_indicator = null;
    target.pager_introduction = null;

    super.unbind();
  }
}
