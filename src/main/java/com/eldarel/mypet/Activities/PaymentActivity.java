/*
 * Runs online payment inside a WebView, either for a cart check-out or for a package purchase. ini
 * reads the launch bundle first, and onCreate then builds the request URL from those values, loads
 * it and watches the pages the WebView reaches. A URL containing success_payment opens the
 * order-completion screen, and one containing error_payment shows a failure toast and closes this
 * screen. The finish button and the toolbar back action both just close the activity.
 */
package com.eldarel.mypet.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldarel.mypet.Models.Product;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.PreferenceClass;
import com.eldarel.mypet.Utilities.StaticMethods;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PaymentActivity extends BaseActivity {


    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.btn_finish)
    Button btn_finish;

    private Activity mActivity;

    /**
     * Stays 0 unless a non-check-out bundle supplies plan_id.
     */
    private int packageId = 0;
    private int addressId;
    /**
     * The empty defaults remain only when no bundle arrives; a check-out bundle overwrites them
     * with its DATE and TIME extras.
     */
    private String date = "", time = "";
    private boolean isCheckOut;
    private PreferenceClass preferenceClass;

    private String url;

    private ArrayList<Product> products;
    /**
     * Query fragment built by setProductsArray; it ends in & so further parameters can follow
     * directly.
     */
    private String productString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ini must come first because it binds the views and fills isCheckOut, the product string
        // and the ids this URL uses.
        ini();

        // A check-out URL carries the cart item fragment, pay type and address; a package purchase
        // sends the stored user's id and the package id instead.
        if (isCheckOut) {
            url = "https://shop.example/api/v2/check_out?" + productString + "pay_type=" + 1 + "&address_id=" + addressId;
            // Date and time are sent only when neither equals "0"; if either is "0", both are left
            // out.
            if (!date.equals("0") && !time.equals("0"))
                url += "&date=" + date + "&time=" + time;
        } else
            url = "https://shop.example/api/v1/package_check_out?user_id=" + preferenceClass.getUser().getId() + "&package_id=" + packageId + "&pay_type=" + 1;

        // Spaces are stripped in both the log and the loaded URL, so a value containing a space
        // still forms one unbroken query string.
        Log.v("mUrl", url.replaceAll(" ", ""));


        webView.getSettings().setJavaScriptEnabled(true);

        webView.loadUrl(url.replaceAll(" ", ""));


        // Both callbacks test the same markers: shouldOverrideUrlLoading catches a navigation
        // before it loads, and onPageFinished catches a page that finished loading with a marker
        // in its URL.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {

                if (url.contains("success_payment")) {
                    goToEndOrder();

                } else if (url.contains("error_payment")) {
                    StaticMethods.showToastError(getString(R.string.fail_in_payment), mActivity);
                    finish();
                }


                super.onPageFinished(view, url);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url.contains("success_payment")) {
                    goToEndOrder();
                    // Returning true keeps the WebView from loading the marker URL itself.
                    return true;

                } else if (url.contains("error_payment")) {
                    StaticMethods.showToastError(getString(R.string.fail_in_payment), mActivity);
                    finish();
                    return true;
                }

                // Any other URL loads normally inside this WebView.
                return false;
            }


        });

        btn_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void goToEndOrder() {

        StaticMethods.openActivity(mActivity, CompleteOrderActivity.class, true);

    }

    private void ini() {
        mActivity = this;
        ButterKnife.bind(this);
        products = new ArrayList<>();
        preferenceClass = new PreferenceClass(mActivity);

        // The toolbar back action closes the screen, the same as the finish button.
        OnImgBackItemClickListener(this::finish);


        if (getIntent() != null) {
            // All launch values come from a Bundle stored under the "bundle" extra; without it the
            // defaults stay and isCheckOut is false, so the package URL is built.
            Bundle args = getIntent().getBundleExtra("bundle");

            if (args != null) {
                isCheckOut = args.getBoolean("isCheckOut");

                if (isCheckOut) {
                    addressId = args.getInt("address_id", 0);
                    date = args.getString("DATE");
                    time = args.getString("TIME");


                    Type type = new TypeToken<List<Product>>() {
                    }.getType();
                    products.clear();
                    // The products extra holds a JSON array of Product; requireNonNull throws if
                    // parsing yields null.
                    products.addAll(Objects.requireNonNull(new Gson().fromJson(args.getString("products"), type)));
                    setProductsArray();

                } else {

                    packageId = args.getInt("plan_id");

                }


            }

        }


    }

    /**
     * Turns the cart into repeated items_id[] parameters; for cart ids 5 and 9 it produces
     * "items_id[]=5&items_id[]=9&".
     */
    private void setProductsArray() {
        // An empty cart leaves productString unassigned here.
        if (products.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (Product product : products) {
                sb.append("items_id[]=");
                sb.append(product.getCart_id());
                sb.append("&");
            }
            productString = sb.toString();
        }

        Log.v("myCartUrl", productString);

    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.payment_getway);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_payment;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected boolean isShowCenterTitle() {
        return false;
    }
}
