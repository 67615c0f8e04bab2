/*
 * Connects each bound view field of UserSettingActivity to its view by resource id, after
 * BaseActivity_ViewBinding has bound the base fields. unbind clears the same fields in the
 * opposite direction and allows only one call.
 */
package com.eldarel.mypet.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.eldarel.mypet.R;
import com.suke.widget.SwitchButton;

public class UserSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept so unbind can reach the activity; set to null once bindings are cleared.
   */
  private UserSettingActivity target;

  public UserSettingActivity_ViewBinding(UserSettingActivity target) {
    // Uses the window's decor view as the source, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public UserSettingActivity_ViewBinding(UserSettingActivity target, View source) {
    // The base binding runs first, so the inherited fields are ready before these are assigned.
    super(target, source);

    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
    // type. The quoted field name is used in that error message.
    target.imgInst = Utils.findRequiredViewAsType(source, R.id.img_inst, "field 'imgInst'", ImageView.class);
    target.imgTw = Utils.findRequiredViewAsType(source, R.id.img_tw, "field 'imgTw'", ImageView.class);
    target.txt_join = Utils.findRequiredViewAsType(source, R.id.txt_join, "field 'txt_join'", TextView.class);
    target.txtNotificationSettings = Utils.findRequiredViewAsType(source, R.id.txt_notification_settings, "field 'txtNotificationSettings'", TextView.class);
    target.lang = Utils.findRequiredViewAsType(source, R.id.lang, "field 'lang'", TextView.class);
    target.txtLang = Utils.findRequiredViewAsType(source, R.id.txt_lang, "field 'txtLang'", TextView.class);
    target.txtAboutApp = Utils.findRequiredViewAsType(source, R.id.txt_about_app, "field 'txtAboutApp'", TextView.class);
    target.relativeSignOut = Utils.findRequiredViewAsType(source, R.id.relative_sign_out, "field 'relativeSignOut'", RelativeLayout.class);
    target.txtPolicy = Utils.findRequiredViewAsType(source, R.id.txt_policy, "field 'txtPolicy'", TextView.class);
    target.txtReturnPolicy = Utils.findRequiredViewAsType(source, R.id.txt_return_policy, "field 'txtReturnPolicy'", TextView.class);
    target.txtTerms = Utils.findRequiredViewAsType(source, R.id.txt_terms, "field 'txtTerms'", TextView.class);
    target.txt_share_app = Utils.findRequiredViewAsType(source, R.id.txt_share_app, "field 'txt_share_app'", TextView.class);
    target.txt_rate_app = Utils.findRequiredViewAsType(source, R.id.txt_rate_app, "field 'txt_rate_app'", TextView.class);
    target.switchFromService = Utils.findRequiredViewAsType(source, R.id.switch_from_service, "field 'switchFromService'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    UserSettingActivity target = this.target;
    // A second unbind fails here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgInst = null;
    target.imgTw = null;
    target.txt_join = null;
    target.txtNotificationSettings = null;
    target.lang = null;
    target.txtLang = null;
    target.txtAboutApp = null;
    target.relativeSignOut = null;
    target.txtPolicy = null;
    target.txtReturnPolicy = null;
    target.txtTerms = null;
    target.txt_share_app = null;
    target.txt_rate_app = null;
    target.switchFromService = null;

    // The base fields are cleared last, mirroring the constructor's order.
    super.unbind();
  }
}
