/*
 * Closing screen of the ordering flow. After binding its one button, it sends the toolbar back
 * icon, the Home button and the system Back key through goHome, so every exit leads to
 * MainActivity. The BaseActivity hooks supply the layout, a centered title from
 * R.string.complete_order_title and a hidden back arrow.
 */
package com.eldarel.mypet.Activities;

import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.StaticMethods;

/**
 * Shown once an order is placed, as the only screen of a fresh task. Home (and Back) restarts
 * MainActivity.
 */
public class CompleteOrderActivity extends BaseActivity {
    @BindView(R.id.btn_home)
    Button btnHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to follow super.onCreate, because the button is looked up among the window's
        // views and the layout must already be in place there.
        ButterKnife.bind(this);
        OnImgBackItemClickListener(this::goHome);

        btnHome.setOnClickListener(v -> goHome());
    }

    private void goHome() {
        StaticMethods.openActivity(this, MainActivity.class, true);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so Back does not simply close this screen.
        goHome();
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.complete_order_title);
    }

    @Override
    protected boolean isShowBack() {
        return false;
    }

    @Override
    protected boolean isShowCenterTitle() {
        return true;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_complete_order;
    }
}
