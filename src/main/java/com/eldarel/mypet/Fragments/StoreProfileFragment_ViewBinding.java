/*
 * Connects the store profile fragment's view fields to the views in its inflated layout, and
 * disconnects them again. The constructor looks up each view id under the source view and assigns
 * it with the field's type. unbind sets every one of those fields back to null. After unbind the
 * binding holds no fragment, so a second unbind throws rather than acting twice.
 */
package com.eldarel.mypet.Fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldarel.mypet.R;
import com.suke.widget.SwitchButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class StoreProfileFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. It is non-null from construction until unbind, and
   * that null state is what marks the binding as released.
   */
  private StoreProfileFragment target;

  /**
   * ButterKnife.bind(fragment, view) creates this binding. findRequiredViewAsType throws if an id
   * is missing from the layout or the view has another class, and the quoted field name appears in
   * that error.
   */
  public StoreProfileFragment_ViewBinding(StoreProfileFragment target, View source) {
    this.target = target;

    target.personImage = Utils.findRequiredViewAsType(source, R.id.person_image, "field 'personImage'", CircleImageView.class);
    target.txtStoreName = Utils.findRequiredViewAsType(source, R.id.txt_store_name, "field 'txtStoreName'", TextView.class);
    target.txtOpenStore = Utils.findRequiredViewAsType(source, R.id.txt_open_store, "field 'txtOpenStore'", TextView.class);
    target.txtContactUs = Utils.findRequiredViewAsType(source, R.id.txt_contact_us, "field 'txtContactUs'", TextView.class);
    target.txtDraft = Utils.findRequiredViewAsType(source, R.id.txt_draft, "field 'txtDraft'", TextView.class);
    target.txtWorkingHours = Utils.findRequiredViewAsType(source, R.id.txt_working_hours, "field 'txtWorkingHours'", TextView.class);
    target.txtOrder = Utils.findRequiredViewAsType(source, R.id.txt_order, "field 'txtOrder'", TextView.class);
    target.txtProduct = Utils.findRequiredViewAsType(source, R.id.txt_product, "field 'txtProduct'", TextView.class);
    target.txtService = Utils.findRequiredViewAsType(source, R.id.txt_service, "field 'txtService'", TextView.class);
    target.txtWallet = Utils.findRequiredViewAsType(source, R.id.txt_wallet, "field 'txtWallet'", TextView.class);
    target.txtReview = Utils.findRequiredViewAsType(source, R.id.txt_review, "field 'txtReview'", TextView.class);
    target.txt_store_country = Utils.findRequiredViewAsType(source, R.id.txt_store_country, "field 'txt_store_country'", TextView.class);
    target.switchOnline = Utils.findRequiredViewAsType(source, R.id.switch_online, "field 'switchOnline'", SwitchButton.class);
    target.txtOnline = Utils.findRequiredViewAsType(source, R.id.txt_online, "field 'txtOnline'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreProfileFragment target = this.target;
    // Guards against releasing the binding twice; any call after the first unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so a later call hits the guard above even
    // though the fields have already been nulled.
    this.target = null;

    target.personImage = null;
    target.txtStoreName = null;
    target.txtOpenStore = null;
    target.txtContactUs = null;
    target.txtDraft = null;
    target.txtWorkingHours = null;
    target.txtOrder = null;
    target.txtProduct = null;
    target.txtService = null;
    target.txtWallet = null;
    target.txtReview = null;
    target.txt_store_country = null;
    target.switchOnline = null;
    target.txtOnline = null;
  }
}
