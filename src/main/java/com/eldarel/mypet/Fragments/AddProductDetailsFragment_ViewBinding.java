/*
 * Binds the fragment's view fields to views in its inflated layout and releases them again. The
 * constructor finds each id in the source view, checks its type and assigns the matching field.
 * unbind clears the stored target and sets every bound field back to null, and a second call
 * throws. ButterKnife.bind in the fragment's ini creates this object and returns it as the
 * Unbinder kept in the fragment's unbinder field.
 */
package com.eldarel.mypet.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldarel.mypet.R;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.makeramen.roundedimageview.RoundedImageView;
import com.suke.widget.SwitchButton;
import com.uniquestudio.library.CircleCheckBox;

public class AddProductDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null marks the bindings as already cleared.
   */
  private AddProductDetailsFragment target;

  /**
   * Must run on the UI thread. Each lookup fails with an exception naming the quoted field when
   * the id is missing from source or the view has a different type.
   */
  @UiThread
  public AddProductDetailsFragment_ViewBinding(AddProductDetailsFragment target, View source) {
    this.target = target;

    // Every field annotated with @BindView in the fragment gets one lookup here, in declaration
    // order.
    target.spinner_cat = Utils.findRequiredViewAsType(source, R.id.spinner_cat, "field 'spinner_cat'", MaterialSpinner.class);
    target.spinner_sub_cat = Utils.findRequiredViewAsType(source, R.id.spinner_sub_cat, "field 'spinner_sub_cat'", MaterialSpinner.class);
    target.spinner_bet_type = Utils.findRequiredViewAsType(source, R.id.spinner_bet_type, "field 'spinner_bet_type'", MaterialSpinner.class);
    target.addImage = Utils.findRequiredViewAsType(source, R.id.add_image, "field 'addImage'", RoundedImageView.class);
    target.img_main = Utils.findRequiredViewAsType(source, R.id.img_main, "field 'img_main'", ImageView.class);
    target.rvSelectImages = Utils.findRequiredViewAsType(source, R.id.rv_select_images, "field 'rvSelectImages'", RecyclerView.class);
    target.switchPublic = Utils.findRequiredViewAsType(source, R.id.switch_public, "field 'switchPublic'", SwitchButton.class);
    target.editProductName = Utils.findRequiredViewAsType(source, R.id.edit_product_name, "field 'editProductName'", EditText.class);
    target.editProductNameEn = Utils.findRequiredViewAsType(source, R.id.edit_product_name_en, "field 'editProductNameEn'", EditText.class);
    target.txtCat = Utils.findRequiredViewAsType(source, R.id.txt_cat, "field 'txtCat'", TextView.class);
    target.txtSubCat = Utils.findRequiredViewAsType(source, R.id.txt_sub_cat, "field 'txtSubCat'", TextView.class);
    target.txtPetType = Utils.findRequiredViewAsType(source, R.id.txt_pet_type, "field 'txtPetType'", TextView.class);
    target.txt_select_pets = Utils.findRequiredViewAsType(source, R.id.txt_select_pets, "field 'txt_select_pets'", TextView.class);
    target.editProductDescription = Utils.findRequiredViewAsType(source, R.id.edit_product_description, "field 'editProductDescription'", EditText.class);
    target.editProductDescriptionEn = Utils.findRequiredViewAsType(source, R.id.edit_product_description_en, "field 'editProductDescriptionEn'", EditText.class);
    target.editKeywords = Utils.findRequiredViewAsType(source, R.id.edit_keywords, "field 'editKeywords'", EditText.class);
    target.checkInstock = Utils.findRequiredViewAsType(source, R.id.check_instock, "field 'checkInstock'", CircleCheckBox.class);
    target.editStockItem = Utils.findRequiredViewAsType(source, R.id.edit_stock_item, "field 'editStockItem'", EditText.class);
    target.checkUponRequest = Utils.findRequiredViewAsType(source, R.id.check_upon_request, "field 'checkUponRequest'", CircleCheckBox.class);
    target.editUponRequestItem = Utils.findRequiredViewAsType(source, R.id.edit_upon_request_item, "field 'editUponRequestItem'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  /**
   * Called from the fragment's onDestroyView through the stored Unbinder; subclasses that override
   * it must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddProductDetailsFragment target = this.target;
    // A second unbind call stops here instead of touching a fragment that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the fragment.
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed views, so fragment code
    // that runs after this must not use them.
    target.spinner_cat = null;
    target.spinner_sub_cat = null;
    target.spinner_bet_type = null;
    target.addImage = null;
    target.img_main = null;
    target.rvSelectImages = null;
    target.switchPublic = null;
    target.editProductName = null;
    target.editProductNameEn = null;
    target.txtCat = null;
    target.txtSubCat = null;
    target.txtPetType = null;
    target.txt_select_pets = null;
    target.editProductDescription = null;
    target.editProductDescriptionEn = null;
    target.editKeywords = null;
    target.checkInstock = null;
    target.editStockItem = null;
    target.checkUponRequest = null;
    target.editUponRequestItem = null;
    target.btnNext = null;
  }
}
