/*
 * Binds the filter activity's two lists, progress bar, no-data text and vertical tab strip to the
 * views with matching ids, after the base binding runs. unbind clears those five fields before the
 * base binding clears its own. Each lookup throws IllegalStateException when the id is missing or
 * the view has another type. A second unbind throws because target is already null.
 */
package com.eldarel.mypet.Activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.eldarel.mypet.R;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public class FilterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FilterActivity target;

  public FilterActivity_ViewBinding(FilterActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FilterActivity_ViewBinding(FilterActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_sorts = Utils.findRequiredViewAsType(source, R.id.rv_sorts, "field 'rv_sorts'", RecyclerView.class);
    target.rv_bets = Utils.findRequiredViewAsType(source, R.id.rv_bets, "field 'rv_bets'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", VerticalTabLayout.class);
  }

  @Override
  public void unbind() {
    FilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_sorts = null;
    target.rv_bets = null;
    target.progress = null;
    target.txtNoData = null;
    target.tab_layout = null;

    super.unbind();
  }
}
