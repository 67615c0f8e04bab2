// Stand-in for com.marozzi.segmentedtab.SegmentedGroup (not served by the registry): a row of
// SegmentedTab children of which one is checked at a time; checking one tells the listener.
package com.marozzi.segmentedtab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

public class SegmentedGroup extends RadioGroup {

    private OnSegmentedGroupListener listener;

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        super.setOnCheckedChangeListener((group, checkedId) -> {
            if (listener != null && checkedId != View.NO_ID) {
                listener.onSegmentedTabSelected((SegmentedTab) findViewById(checkedId), checkedId);
            }
        });
    }

    public void setOnSegmentedGroupListener(OnSegmentedGroupListener listener) {
        this.listener = listener;
    }

    public interface OnSegmentedGroupListener {
        void onSegmentedTabSelected(SegmentedTab tab, int checkedId);
    }
}
