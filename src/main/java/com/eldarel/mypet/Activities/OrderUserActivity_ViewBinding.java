/*
 * Fills OrderUserActivity's four view fields by finding their ids in a source view, by default the
 * window's decor view, and sets them back to null on unbind. Every lookup is required, so a layout
 * without one of these ids fails at bind time. The parent binding is set up first and cleared
 * last.
 */
package com.eldarel.mypet.Activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.eldarel.mypet.R;

public class OrderUserActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderUserActivity target;

  @UiThread
  public OrderUserActivity_ViewBinding(OrderUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderUserActivity_ViewBinding(OrderUserActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_orders = Utils.findRequiredViewAsType(source, R.id.rv_orders, "field 'rv_orders'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderUserActivity target = this.target;
    // A second unbind finds target already null and throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_orders = null;
    target.progress = null;
    target.txtNoData = null;
    target.swipeRefresh = null;

    super.unbind();
  }
}
