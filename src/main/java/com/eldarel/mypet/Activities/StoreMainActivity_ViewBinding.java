/*
 * Connects four views of a StoreMainActivity's layout to its fields by resource id: the bottom
 * navigation bar, the add-product/service container and the new-product and new-service labels.
 * The base binding runs first, then each view is found in the source view and cast to its declared
 * type. unbind reverses this by clearing the fields and then handing off to the base binding, so
 * it can run only once per binding.
 */
package com.eldarel.mypet.Activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.eldarel.mypet.R;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

public class StoreMainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StoreMainActivity target;

  @UiThread
  public StoreMainActivity_ViewBinding(StoreMainActivity target) {
    // The one-argument form searches the window's decor view, so any view in the activity's whole
    // window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreMainActivity_ViewBinding(StoreMainActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup fails with the quoted field name if the id is missing or the view has a
    // different type.
    target.bnve = Utils.findRequiredViewAsType(source, R.id.bnve, "field 'bnve'", BottomNavigationViewEx.class);
    target.linear_add_pr_sr = Utils.findRequiredViewAsType(source, R.id.linear_add_pr_sr, "field 'linear_add_pr_sr'", LinearLayout.class);
    target.txtNewProduct = Utils.findRequiredViewAsType(source, R.id.txt_new_product, "field 'txtNewProduct'", TextView.class);
    target.txtNewService = Utils.findRequiredViewAsType(source, R.id.txt_new_service, "field 'txtNewService'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreMainActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bnve = null;
    target.linear_add_pr_sr = null;
    target.txtNewProduct = null;
    target.txtNewService = null;

    // Subclass fields are cleared before the base binding releases its own views.
    super.unbind();
  }
}
