/*
 * Shows the cart by placing a CartFragment into the layout's fragment container under a centered
 * title. The toolbar back button closes the screen.
 */
package com.eldarel.mypet.Activities;

import android.os.Bundle;

import com.eldarel.mypet.Fragments.CartFragment;
import com.eldarel.mypet.R;

public class CartActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ini();
        CartFragment fragment=new CartFragment();
        // Runs on every create, so after recreation a new fragment replaces any restored one in
        // the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.frag_container,fragment).commit();
    }

    private void ini() {
        this.OnImgBackItemClickListener(()->finish());
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.cart);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_cart;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected boolean isShowCenterTitle() {
        return true;
    }
}
