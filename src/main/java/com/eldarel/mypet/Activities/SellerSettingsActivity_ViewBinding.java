/*
 * Binds SellerSettingsActivity's annotated view fields to the views found under a source view and
 * releases them on unbind. The base binding runs first in the constructor and last in unbind, so
 * this class's fields are set after the base ones and cleared before them.
 */
package com.eldarel.mypet.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.eldarel.mypet.R;
import com.suke.widget.SwitchButton;

public class SellerSettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SellerSettingsActivity target;

  /**
   * Searches the whole window through its decor view, which is the root used when the activity is
   * bound with itself as the target.
   */
  public SellerSettingsActivity_ViewBinding(SellerSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SellerSettingsActivity_ViewBinding(SellerSettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Every view here is required: a missing id, or a view of another class, throws with the field
    // name in the message. Renaming a layout id or changing a widget type therefore needs a
    // matching change to the activity's field.
    target.imgInst = Utils.findRequiredViewAsType(source, R.id.img_inst, "field 'imgInst'", ImageView.class);
    target.imgTw = Utils.findRequiredViewAsType(source, R.id.img_tw, "field 'imgTw'", ImageView.class);
    target.txtDeliveryFee = Utils.findRequiredViewAsType(source, R.id.txt_delivery_fee, "field 'txtDeliveryFee'", TextView.class);
    target.txtDeliveryOption = Utils.findRequiredViewAsType(source, R.id.txt_delivery_option, "field 'txtDeliveryOption'", TextView.class);
    target.txtNotificationSettings = Utils.findRequiredViewAsType(source, R.id.txt_notification_settings, "field 'txtNotificationSettings'", TextView.class);
    target.lang = Utils.findRequiredViewAsType(source, R.id.lang, "field 'lang'", TextView.class);
    target.txtLang = Utils.findRequiredViewAsType(source, R.id.txt_lang, "field 'txtLang'", TextView.class);
    target.txtAboutApp = Utils.findRequiredViewAsType(source, R.id.txt_about_app, "field 'txtAboutApp'", TextView.class);
    target.relativeSignOut = Utils.findRequiredViewAsType(source, R.id.relative_sign_out, "field 'relativeSignOut'", RelativeLayout.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.txtPolicy = Utils.findRequiredViewAsType(source, R.id.txt_policy, "field 'txtPolicy'", TextView.class);
    target.txtReturnPolicy = Utils.findRequiredViewAsType(source, R.id.txt_return_policy, "field 'txtReturnPolicy'", TextView.class);
    target.txtTerms = Utils.findRequiredViewAsType(source, R.id.txt_terms, "field 'txtTerms'", TextView.class);
    target.txt_share_app = Utils.findRequiredViewAsType(source, R.id.txt_share_app, "field 'txt_share_app'", TextView.class);
    target.txt_rate_app = Utils.findRequiredViewAsType(source, R.id.txt_rate_app, "field 'txt_rate_app'", TextView.class);
    target.switchFromService = Utils.findRequiredViewAsType(source, R.id.switch_from_service, "field 'switchFromService'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    SellerSettingsActivity target = this.target;
    // Guards against a double unbind: the target reference is cleared on the next line, so a
    // second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so adding a bound field means adding it
    // to both lists.
    target.imgInst = null;
    target.imgTw = null;
    target.txtDeliveryFee = null;
    target.txtDeliveryOption = null;
    target.txtNotificationSettings = null;
    target.lang = null;
    target.txtLang = null;
    target.txtAboutApp = null;
    target.relativeSignOut = null;
    target.relative = null;
    target.txtPolicy = null;
    target.txtReturnPolicy = null;
    target.txtTerms = null;
    target.txt_share_app = null;
    target.txt_rate_app = null;
    target.switchFromService = null;

    super.unbind();
  }
}
