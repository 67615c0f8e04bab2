/*
 * A QTabView subclass that only passes the context to its parent's constructor.
 */
package com.eldarel.mypet.Utilities;

import android.content.Context;

import q.rorbin.verticaltablayout.widget.QTabView;

/**
 * The category screen's vertical tab.
 */
public class MyTabView extends QTabView {

    public MyTabView(Context context) {
        super(context);
    }
}
