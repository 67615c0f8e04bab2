/*
 * Binds the home button of the completion screen on top of the base screen's bindings, and clears
 * it again on unbind before the base clears its own.
 */
package com.eldarel.mypet.Activities;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.eldarel.mypet.R;

public class CompleteOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CompleteOrderActivity target;

  public CompleteOrderActivity_ViewBinding(CompleteOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompleteOrderActivity_ViewBinding(CompleteOrderActivity target, View source) {
    super(target, source);
    this.target = target;

    // Throws if the window holds no btn_home or it is not a Button, naming btnHome in the message.
    target.btnHome = Utils.findRequiredViewAsType(source, R.id.btn_home, "field 'btnHome'", Button.class);
  }

  @Override
  public void unbind() {
    CompleteOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above.
    this.target = null;

    target.btnHome = null;

    super.unbind();
  }
}
