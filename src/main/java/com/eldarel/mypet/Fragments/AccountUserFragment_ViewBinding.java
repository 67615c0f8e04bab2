/*
 * Connects AccountUserFragment to its layout. The constructor looks up each view by resource id in
 * the inflated view and writes it into the matching fragment field, and unbind later sets those
 * same fields to null. The constructor is marked for the UI thread, and each instance can be
 * cleared only once.
 */
package com.eldarel.mypet.Fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldarel.mypet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AccountUserFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private AccountUserFragment target;

  @UiThread
  public AccountUserFragment_ViewBinding(AccountUserFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing from the
    // layout or the view has another type. A layout change that drops or retypes any of these
    // views therefore breaks the fragment as soon as ini binds it.
    target.cardLogin = Utils.findRequiredViewAsType(source, R.id.card_login, "field 'cardLogin'", CardView.class);
    target.cardInfo = Utils.findRequiredViewAsType(source, R.id.card_info, "field 'cardInfo'", CardView.class);
    target.cardOrder = Utils.findRequiredViewAsType(source, R.id.card_order, "field 'cardOrder'", CardView.class);
    target.cardMoreInfo = Utils.findRequiredViewAsType(source, R.id.card_more_info, "field 'cardMoreInfo'", CardView.class);
    target.txtWalletMenu = Utils.findRequiredViewAsType(source, R.id.txt_wallet_menu, "field 'txtWalletMenu'", TextView.class);
    // The profile photo view must be a CircleImageView, the view setProfileData loads the picture
    // into.
    target.mPersonImage = Utils.findRequiredViewAsType(source, R.id.person_image, "field 'mPersonImage'", CircleImageView.class);
    target.mTxtPersonName = Utils.findRequiredViewAsType(source, R.id.txt_person_name, "field 'mTxtPersonName'", TextView.class);
    target.mTxtMemberSince = Utils.findRequiredViewAsType(source, R.id.txt_member_since, "field 'mTxtMemberSince'", TextView.class);
    target.mTxtWallet = Utils.findRequiredViewAsType(source, R.id.txt_wallet, "field 'mTxtWallet'", TextView.class);
    target.mTxtAllOrder = Utils.findRequiredViewAsType(source, R.id.txt_all_order, "field 'mTxtAllOrder'", TextView.class);
    target.mTxtPrepared = Utils.findRequiredViewAsType(source, R.id.txt_prepared, "field 'mTxtPrepared'", TextView.class);
    target.mTxtPending = Utils.findRequiredViewAsType(source, R.id.txt_pending, "field 'mTxtPending'", TextView.class);
    target.mTxtShipped = Utils.findRequiredViewAsType(source, R.id.txt_shipped, "field 'mTxtShipped'", TextView.class);
    target.mTxtCanceled = Utils.findRequiredViewAsType(source, R.id.txt_canceled, "field 'mTxtCanceled'", TextView.class);
    target.mTxtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'mTxtEmail'", TextView.class);
    target.mTxtMobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'mTxtMobile'", TextView.class);
    target.mTxtGender = Utils.findRequiredViewAsType(source, R.id.txt_gender, "field 'mTxtGender'", TextView.class);
    target.mTxtPet = Utils.findRequiredViewAsType(source, R.id.txt_pet, "field 'mTxtPet'", TextView.class);
    target.mTxtEditProfile = Utils.findRequiredViewAsType(source, R.id.txt_edit_profile, "field 'mTxtEditProfile'", TextView.class);
    target.mTxtChangePassword = Utils.findRequiredViewAsType(source, R.id.txt_change_password, "field 'mTxtChangePassword'", TextView.class);
    target.mTxtShippingAddress = Utils.findRequiredViewAsType(source, R.id.txt_shipping_address, "field 'mTxtShippingAddress'", TextView.class);
    target.mTxtJoin = Utils.findRequiredViewAsType(source, R.id.txt_join, "field 'mTxtJoin'", TextView.class);
    target.txtLogin = Utils.findRequiredViewAsType(source, R.id.txt_login, "field 'txtLogin'", TextView.class);
    target.txtSignUp = Utils.findRequiredViewAsType(source, R.id.txt_sign_up, "field 'txtSignUp'", TextView.class);
    // The field wallet_layout is bound to the txt_charge id rather than to an id of its own name,
    // and the cast checks that the view is a TextView.
    target.wallet_layout = Utils.findRequiredViewAsType(source, R.id.txt_charge, "field 'wallet_layout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountUserFragment target = this.target;
    // A second call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the fragment reachable for the nulling below after the field is
    // cleared.
    this.target = null;

    // Dropping each view reference lets the fragment outlive its views without holding them; any
    // later use of these fields in the fragment meets null.
    target.cardLogin = null;
    target.cardInfo = null;
    target.cardOrder = null;
    target.cardMoreInfo = null;
    target.txtWalletMenu = null;
    target.mPersonImage = null;
    target.mTxtPersonName = null;
    target.mTxtMemberSince = null;
    target.mTxtWallet = null;
    target.mTxtAllOrder = null;
    target.mTxtPrepared = null;
    target.mTxtPending = null;
    target.mTxtShipped = null;
    target.mTxtCanceled = null;
    target.mTxtEmail = null;
    target.mTxtMobile = null;
    target.mTxtGender = null;
    target.mTxtPet = null;
    target.mTxtEditProfile = null;
    target.mTxtChangePassword = null;
    target.mTxtShippingAddress = null;
    target.mTxtJoin = null;
    target.txtLogin = null;
    target.txtSignUp = null;
    target.wallet_layout = null;
  }
}
