/*
 * ButterKnife binding for HomeUserFragment. The constructor looks up each view in source by its id
 * and assigns it to the matching fragment field, and unbind sets all of those fields back to null.
 * ini creates it through ButterKnife.bind, and onDestroyView calls its unbind.
 */
package com.eldarel.mypet.Fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldarel.mypet.R;

/**
 * Holds the fragment until unbind, which is why it clears its own reference there.
 */
public class HomeUserFragment_ViewBinding implements Unbinder {
  private HomeUserFragment target;

  @UiThread
  public HomeUserFragment_ViewBinding(HomeUserFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has a different class, so all thirteen
    // fields are non-null once the constructor returns.
    target.txt_search = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'txt_search'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.txt_no_data = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txt_no_data'", TextView.class);
    target.intro_images = Utils.findRequiredViewAsType(source, R.id.pager_introduction, "field 'intro_images'", ViewPager.class);
    target.pager_indicator = Utils.findRequiredViewAsType(source, R.id.viewPagerCountDots, "field 'pager_indicator'", LinearLayout.class);
    target.home_relative = Utils.findRequiredViewAsType(source, R.id.home_relative, "field 'home_relative'", RelativeLayout.class);
    target.rv_services = Utils.findRequiredViewAsType(source, R.id.rv_services, "field 'rv_services'", RecyclerView.class);
    target.rv_products = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rv_products'", RecyclerView.class);
    target.rv_categories = Utils.findRequiredViewAsType(source, R.id.rv_categories, "field 'rv_categories'", RecyclerView.class);
    target.txt_view_all_product = Utils.findRequiredViewAsType(source, R.id.txt_view_all_product, "field 'txt_view_all_product'", TextView.class);
    target.txt_view_all_service = Utils.findRequiredViewAsType(source, R.id.txt_view_all_service, "field 'txt_view_all_service'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeUserFragment target = this.target;
    // Unbind is one-shot: target is cleared first, so a second call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's null checks in its request callbacks and in the slider update see
    // null fields and skip their view work.
    target.txt_search = null;
    target.progress = null;
    target.txt_no_data = null;
    target.intro_images = null;
    target.pager_indicator = null;
    target.home_relative = null;
    target.rv_services = null;
    target.rv_products = null;
    target.rv_categories = null;
    target.txt_view_all_product = null;
    target.txt_view_all_service = null;
    target.scrollView = null;
    target.swipeRefresh = null;
  }
}
