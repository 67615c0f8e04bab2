/*
 * Runs a two-page add-or-edit product form in a pager that the user cannot swipe: a details page
 * and a price page. The "bundle" extra decides the mode; in edit mode the product is fetched from
 * the API first, and the pager is built only after a successful reply, while add mode builds it at
 * once around an empty Product. Fragments move forward by calling nextPage, which passes the
 * product to the price fragment and switches the page and the tab highlight. The toolbar back icon
 * and the system back button behave differently: the first steps back a page, the second asks for
 * a second press within two seconds before leaving.
 */
package com.eldarel.mypet.Activities;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.eldarel.mypet.Adapters.ViewPagerAdapter;
import com.eldarel.mypet.Fragments.AddProductDetailsFragment;
import com.eldarel.mypet.Fragments.AddProductPriceFragment;
import com.eldarel.mypet.General.NonSwappableViewPager;
import com.eldarel.mypet.Models.ItemProductDetails;
import com.eldarel.mypet.Models.Product;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.LoadingAndDialog;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

public class AddProductActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    NonSwappableViewPager viewpager;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.txt_details)
    TextView txtDetails;
    private Activity mActivity;
    private ViewPagerAdapter adapter;
    private LoadingAndDialog loadingAndDialog;
    private Product mProduct;
    private boolean isEdit;
    private int itemId;
    /**
     * Set by a first back press and reset 2000 ms later by a delayed task; a second press while it
     * is true leaves the screen.
     */
    private boolean doubleBackToExitPressedOnce = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ini();

    }
    private void jsonGetProductDetails() {
        // Fetches the item with id itemId; on success the server item replaces mProduct before the
        // pager is built, so both fragments start from the stored values.
        new ApiMethods(mActivity).jsonGetITemDetailsSeller(itemId,1, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject obj) {
                if (obj.isSuccess()) {
                    ItemProductDetails mItemProductDetails = (ItemProductDetails) obj.getData();
                    mProduct = mItemProductDetails.getItem();
                    setupViewPager(viewpager);
                } else
                    StaticMethods.showSnack(mActivity, obj.getMessage(), true);
            }

            @Override
            public void onFailure(Object o, String Message) {
                StaticMethods.showSnack(mActivity, Message, true);

            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();
            }
        });
    }


    @Override
    protected String getToolBarTitle() {
        return getString(R.string.new_product);
    }

    /**
     * Expected to be called with position 1, the index where setupViewPager placed the price
     * fragment; another index holding a different fragment type would fail the cast. With no
     * adapter yet, only the page and tab highlight change.
     */
    public void nextPage(Product mProduct, int position) {
        if (adapter != null) {
            AddProductPriceFragment addProductPriceFragment = ((AddProductPriceFragment) adapter.getItem(position));
            addProductPriceFragment.setProduct(mProduct);
        }
        selected(position);

    }

    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Each fragment gets its own JSON copy of mProduct as it is at this moment, plus the edit
        // flag; in add mode this is the empty Product from ini.
        adapter.addFrag(new AddProductDetailsFragment().getInstance(isEdit,new Gson().toJson(mProduct)), "");
        adapter.addFrag(new AddProductPriceFragment().getInstance(isEdit,new Gson().toJson(mProduct)), "");
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, getString(R.string.back_exit_sure), Toast.LENGTH_SHORT).show();
        // Example: a press at 0 ms sets the flag, a press at 1500 ms exits, but a press at 2500 ms
        // finds the flag reset and only shows the toast again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * Position 0 highlights the details tab and mutes the price tab; any other position does the
     * reverse.
     */
    private void selected(int mPosition) {
        viewpager.setCurrentItem(mPosition, true);
        if (mPosition == 0) {
            txtDetails.setBackgroundResource(R.drawable.bg_text);
            txtDetails.setTextColor(Color.parseColor("#F8810A"));
            txtPrice.setBackground(null);
            txtPrice.setTextColor(Color.parseColor("#888888"));
        } else {
            txtPrice.setBackgroundResource(R.drawable.bg_text);
            txtPrice.setTextColor(Color.parseColor("#F8810A"));
            txtDetails.setBackground(null);
            txtDetails.setTextColor(Color.parseColor("#888888"));

        }
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_add_product;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected boolean isShowCenterTitle() {
        return false;
    }

    private void ini() {
        ButterKnife.bind(this);
        mActivity = this;
        loadingAndDialog=new LoadingAndDialog(this);
        mProduct=new Product();
        // The toolbar back icon returns from the price page to the details page and only closes
        // the activity from the details page, with no confirmation.
        OnImgBackItemClickListener(() -> {
            if (viewpager.getCurrentItem() == 1) {
                selected(0);
            } else
                finish();
        });

        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra("bundle");
             // "edit" defaults to false and "productId" to 0 when they are absent from the bundle.
             isEdit=bundle.getBoolean("edit",false);
             itemId=bundle.getInt("productId");
            if(isEdit){
                txt_side_title.setText(getString(R.string.edit_product));
            // The loading dialog is dismissed in the request's onFinish, whatever the outcome.
            loadingAndDialog.showLoading();
                jsonGetProductDetails();
            }
            else {
                txt_side_title.setText(getString(R.string.add_product));
                setupViewPager(viewpager);
            }

        }
    }

}
