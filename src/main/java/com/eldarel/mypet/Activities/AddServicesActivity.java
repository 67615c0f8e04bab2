/*
 * Runs a three-step add-or-edit form for a service in a pager that cannot be swiped, with details,
 * questions and price pages. On create it reads the "bundle" extra. In edit mode it shows a
 * loader, fetches the item by its id and builds the pages only after a successful reply. Otherwise
 * it builds them at once around an empty Product. Fragments pass the product forward through
 * nextPage, which hands it to the next page and moves the pager and tab highlight through
 * selected. The toolbar back icon steps back one page, while the hardware back button needs two
 * presses within two seconds.
 */
package com.eldarel.mypet.Activities;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.eldarel.mypet.Adapters.ViewPagerAdapter;
import com.eldarel.mypet.Fragments.AddServicePriceFragment;
import com.eldarel.mypet.Fragments.AddServiceQuestionFragment;
import com.eldarel.mypet.Fragments.AddServicesDetailsFragment;
import com.eldarel.mypet.General.ImageBackClickListener;
import com.eldarel.mypet.General.NonSwappableViewPager;
import com.eldarel.mypet.Models.ItemServicesDetails;
import com.eldarel.mypet.Models.Product;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.LoadingAndDialog;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

public class AddServicesActivity extends BaseActivity {
    /**
     * Set by the first back press and cleared 2000 ms later by a posted runnable, so only a second
     * press inside that window leaves the screen.
     */
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * Stays null until setupViewPager runs, which in edit mode happens only after the item details
     * load successfully.
     */
    private ViewPagerAdapter adapter;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.txt_details)
    TextView txtDetails;
    @BindView(R.id.txt_question)
    TextView txt_question;
    @BindView(R.id.viewpager)
    NonSwappableViewPager viewpager;
    private Activity mActivity;
    private LoadingAndDialog loadingAndDialog;
    /**
     * Starts as an empty Product and is replaced by the fetched item in edit mode, before it is
     * serialized into each page.
     */
    private Product mProduct;
    private boolean isEdit;
    private int itemId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because the base class inflates the layout and binds the views
        // that ini uses.
        ini();
    }

    private void jsonGetProductDetails() {


        // The pages are built only on success, so after an error or failed request the pager has
        // no adapter. onFinish dismisses the loader that ini showed, whatever the outcome.
        new ApiMethods(mActivity).jsonGetITemDetailsSeller(
                itemId, 2, new UniversalCallBack() {
                    @Override
                    public void onResponse(ResponseObject responseObject) {
                        if (responseObject.isSuccess()) {
                            mProduct = ((ItemServicesDetails) responseObject.getData()).getItem();
                            setupViewPager(viewpager);
                        } else {
                            StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);
                        }
                    }

                    @Override
                    public void onFailure(Object jsonObject, String message) {
                        StaticMethods.showSnack(mActivity, message, true);
                    }

                    @Override
                    public void onFinish() {
                        loadingAndDialog.dismissLoading();
                    }
                });
    }

    /**
     * Called when a page finishes its step. Index 1 gives the product to the question page and any
     * other index gives it to the price page, matching the order set in setupViewPager. The pager
     * moves even when the adapter is still null.
     */
    public void nextPage(Product product, int pageIndex) {
        if (adapter != null){
            if(pageIndex==1){
                AddServiceQuestionFragment fragment = (AddServiceQuestionFragment) adapter.getItem(pageIndex);
                fragment.setServices(product);
            }else {
               AddServicePriceFragment fragment = (AddServicePriceFragment) adapter.getItem(pageIndex);
                fragment.setServicesAndQuestion(product);
            }

        }
        selected(pageIndex);
    }

    private void setupViewPager(ViewPager viewPager) {
        // The order of addFrag fixes page indices 0, 1 and 2, which nextPage, selected and the
        // back handler all rely on. Each page gets its own JSON snapshot of mProduct as it is at
        // this moment.
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new AddServicesDetailsFragment().getInstance(isEdit, new Gson().toJson(mProduct)), "");
        adapter.addFrag(new AddServiceQuestionFragment().getInstance(isEdit, new Gson().toJson(mProduct)), "");
        adapter.addFrag(new AddServicePriceFragment().getInstance(isEdit, new Gson().toJson(mProduct)), "");
        viewPager.setAdapter(adapter);
    }


    /**
     * Scrolls the pager with animation and highlights one tab label while resetting the other two:
     * 0 is details, 1 is question, and any other value is price.
     */
    private void selected(int pageNumder) {
        viewpager.setCurrentItem(pageNumder, true);
        if (pageNumder == 0) {
            txtDetails.setBackgroundResource(R.drawable.bg_text);
            txtDetails.setTextColor(Color.parseColor("#F8810A"));

            txtPrice.setBackground(null);
            txtPrice.setTextColor(getResources().getColor(R.color.not_selected_tab_color));

            txt_question.setBackground(null);
            txt_question.setTextColor(getResources().getColor(R.color.not_selected_tab_color));

        }







        else if (pageNumder==1){
            txt_question.setBackgroundResource(R.drawable.bg_text);
            txt_question.setTextColor(Color.parseColor("#F8810A"));

            txtDetails.setBackground(null);
            // From API 23 the getColor overload that takes a theme is used, and older releases
            // fall back to the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                txtDetails.setTextColor(getResources().getColor(R.color.not_selected_tab_color, null));
            } else txtDetails.setTextColor(getResources().getColor(R.color.not_selected_tab_color));

            txtPrice.setBackground(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                txtPrice.setTextColor(getResources().getColor(R.color.not_selected_tab_color, null));
            } else txtPrice.setTextColor(getResources().getColor(R.color.not_selected_tab_color));


        }






        else {
            txtPrice.setBackgroundResource(R.drawable.bg_text);
            txtPrice.setTextColor(Color.parseColor("#F8810A"));


            txtDetails.setBackground(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                txtDetails.setTextColor(getResources().getColor(R.color.not_selected_tab_color, null));
            } else txtDetails.setTextColor(getResources().getColor(R.color.not_selected_tab_color));

            txt_question.setBackground(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                txt_question.setTextColor(getResources().getColor(R.color.not_selected_tab_color, null));
            } else txt_question.setTextColor(getResources().getColor(R.color.not_selected_tab_color));


        }
    }

    private void ini() {

        ButterKnife.bind(this);
        mActivity = this;
        loadingAndDialog = new LoadingAndDialog(mActivity);
        // Gives the pages a non-null product to serialize when adding a new service.
        mProduct = new Product();
        // Invoked by the base class when the toolbar home button is pressed. For example, on page
        // 2 it moves to page 1, and only on page 0 does it close the screen.
        this.OnImgBackItemClickListener(new ImageBackClickListener() {
            @Override
            public void onItemClick() {
                if (viewpager.getCurrentItem() == 1) {
                    selected(0);
                } else if (viewpager.getCurrentItem() == 2) {
                    selected(1);
                } else {
                    finish();
                }
            }
        });
        if (getIntent() != null) {
            Bundle bundle = this.getIntent().getBundleExtra("bundle");
            // Edit mode and the product id both come from the nested bundle. A missing "edit" key
            // means add mode.
            isEdit = bundle.getBoolean("edit", false);
            itemId = bundle.getInt("productId");
            if (isEdit) {
                // Overrides the side title that the base class set from getToolBarTitle, which is
                // visible because isShowCenterTitle returns false.
                txt_side_title.setText(getString(R.string.edit_service));
                loadingAndDialog.showLoading();
                jsonGetProductDetails();
            } else {
                txt_side_title.setText(getString(R.string.add_service));
                setupViewPager(viewpager);
            }
        }
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.add_services);
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected boolean isShowCenterTitle() {
        return false;
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_add_services;
    }

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, getString(R.string.back_exit_sure), Toast.LENGTH_SHORT).show();
        // The handler is created on the main thread, so the reset runs there after the 2000 ms
        // delay.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }
}
