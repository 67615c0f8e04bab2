// Stand-in for com.marozzi.segmentedtab.SegmentedTab (not served by the registry): a segment of a
// SegmentedGroup, a radio button without its circle, shaded while checked.
package com.marozzi.segmentedtab;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

public class SegmentedTab extends RadioButton {

    public SegmentedTab(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setClickable(true);
        setGravity(Gravity.CENTER);
        if (getBackground() == null) {
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_checked}, new ColorDrawable(0x33000000));
            setBackground(background);
        }
    }
}
