/*
 * Binds the question fragment's container, add link and Next button by id into its fields, failing
 * if any is missing or mistyped. unbind nulls them once; a second unbind call throws
 * IllegalStateException.
 */
package com.eldarel.mypet.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldarel.mypet.R;

public class AddServiceQuestionFragment_ViewBinding implements Unbinder {
  private AddServiceQuestionFragment target;

  public AddServiceQuestionFragment_ViewBinding(AddServiceQuestionFragment target, View source) {
    this.target = target;

    target.parentLinearLayout = Utils.findRequiredViewAsType(source, R.id.parent_linear_layout, "field 'parentLinearLayout'", LinearLayout.class);
    target.txtAddNew = Utils.findRequiredViewAsType(source, R.id.txt_add_new, "field 'txtAddNew'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    AddServiceQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLinearLayout = null;
    target.txtAddNew = null;
    target.btnNext = null;
  }
}
