/*
 * Holds the header row of one CategoryGroup in an expandable list. bind writes the group title,
 * and the library's expand and collapse callbacks rotate the arrow icon between two fixed angles.
 */
package com.eldarel.mypet.General;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldarel.mypet.R;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

public class CategoryViewHolder extends GroupViewHolder {

    TextView txtCategory;
    ImageView imgArrow;

    public CategoryViewHolder(View itemView) {
        super(itemView);

        txtCategory = (TextView) itemView.findViewById(R.id.txt_category);
        imgArrow = (ImageView) itemView.findViewById(R.id.img_arrow);
    }

    public void bind(CategoryGroup categoryGroup){
        txtCategory.setText(categoryGroup.getTitle());
    }

    @Override
    public void expand() {
        animateExpand();
    }

    @Override
    public void collapse() {
        animateCollapse();
    }

    private void animateExpand() {
        // Rotates the arrow from 360 to 180 degrees around its own centre over 300 ms.
        // setFillAfter keeps the final 180-degree pose, so the arrow stays flipped while the group
        // is open.
        RotateAnimation rotate = new RotateAnimation(360, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        imgArrow.setAnimation(rotate);
    }

    private void animateCollapse() {
        // Mirror of animateExpand: turns the arrow from 180 back to 360 degrees, which looks the
        // same as the unrotated icon.
        RotateAnimation rotate = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        imgArrow.setAnimation(rotate);
    }
}
