// Stand-in for com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx (not served by the registry):
// material's BottomNavigationView with the per-item styling calls the app makes.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void enableAnimation(boolean enable) {
        if (enable) {
            return;
        }
        // Without the animation the selected label keeps the size of the others.
        for (int i = 0; i < itemCount(); i++) {
            getLabel(i, 1).setTextSize(TypedValue.COMPLEX_UNIT_PX, getLabel(i, 0).getTextSize());
        }
    }

    public void enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_SELECTED
                : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    }

    public void enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }

    public void setTextSize(float sp) {
        for (int i = 0; i < itemCount(); i++) {
            getLabel(i, 0).setTextSize(sp);
            getLabel(i, 1).setTextSize(sp);
        }
    }

    public void setIconSizeAt(int index, float widthDp, float heightDp) {
        View icon = getItem(index).getChildAt(0);
        ViewGroup.LayoutParams params = icon.getLayoutParams();
        params.width = dp2px(getContext(), widthDp);
        params.height = dp2px(getContext(), heightDp);
        icon.setLayoutParams(params);
    }

    public void setItemBackground(int index, int background) {
        getItem(index).setItemBackground(background);
    }

    public void setIconMarginTop(int index, int marginTop) {
        View icon = getItem(index).getChildAt(0);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) icon.getLayoutParams();
        params.topMargin = marginTop;
        icon.setLayoutParams(params);
    }

    private int itemCount() {
        return ((ViewGroup) getChildAt(0)).getChildCount();
    }

    private BottomNavigationItemView getItem(int index) {
        return (BottomNavigationItemView) ((ViewGroup) getChildAt(0)).getChildAt(index);
    }

    // An item holds its icon, then a layout with the small (0) and the large (1) label.
    private TextView getLabel(int index, int label) {
        return (TextView) ((ViewGroup) getItem(index).getChildAt(1)).getChildAt(label);
    }
}
