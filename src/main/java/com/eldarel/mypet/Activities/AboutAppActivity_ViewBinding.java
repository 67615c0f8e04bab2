/*
 * Wires AboutAppActivity's seven text-view fields to views found by id in the given root, on top
 * of the bindings its BaseActivity parent sets up, and clears them again on unbind.
 */
package com.eldarel.mypet.Activities;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.eldarel.mypet.R;

public class AboutAppActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AboutAppActivity target;

  public AboutAppActivity_ViewBinding(AboutAppActivity target) {
    // With no root given, the activity's window decor view is searched, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public AboutAppActivity_ViewBinding(AboutAppActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, so a layout
    // change surfaces at bind time rather than as a later null.
    target.txt_website = Utils.findRequiredViewAsType(source, R.id.txt_website, "field 'txt_website'", TextView.class);
    target.txt_about = Utils.findRequiredViewAsType(source, R.id.txt_about, "field 'txt_about'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.txtTrackAddress = Utils.findRequiredViewAsType(source, R.id.txt_track_Address, "field 'txtTrackAddress'", TextView.class);
    target.txtMobileNumber = Utils.findRequiredViewAsType(source, R.id.txt_mobile_number, "field 'txtMobileNumber'", TextView.class);
    target.txtEmailAddress = Utils.findRequiredViewAsType(source, R.id.txt_email_address, "field 'txtEmailAddress'", TextView.class);
    target.txtSendMessage = Utils.findRequiredViewAsType(source, R.id.txt_send_message, "field 'txtSendMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutAppActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_website = null;
    target.txt_about = null;
    target.txtAddress = null;
    target.txtTrackAddress = null;
    target.txtMobileNumber = null;
    target.txtEmailAddress = null;
    target.txtSendMessage = null;

    // The parent's fields are cleared only after this class's own.
    super.unbind();
  }
}
