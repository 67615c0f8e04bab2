/*
 * Shows a store's profile in the seller-facing variant. The header shows the name, minimum order,
 * rating, supplier-since date, open or closed badge and icon, above four tabs for products,
 * services, reviews and store info. ini binds the views, reads the store id from the intent's
 * "bundle" extra and builds the tabs. onCreate then requests the store details when online. The
 * callback fills the header, and onFinish dismisses the loader. Unlike the tabs, the profile
 * request is the only place that uses the store id here.
 */
package com.eldarel.mypet.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.common.base.Strings;
import com.eldarel.mypet.Adapters.ViewPagerAdapter;
import com.eldarel.mypet.Fragments.FilteredProductFragment;
import com.eldarel.mypet.Fragments.FilteredServicesFragment;
import com.eldarel.mypet.Fragments.StoreInfoFragment;
import com.eldarel.mypet.Fragments.StoreReviewsFragment;
import com.eldarel.mypet.Models.Store;
import com.eldarel.mypet.Models.StoreDetails;
import com.eldarel.mypet.Models.User;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.LoadingAndDialog;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import hyogeun.github.com.colorratingbarlib.ColorRatingBar;

public class StoreSellerProfileActivity extends BaseActivity {

    @BindView(R.id.image_profile)
    CircleImageView imageProfile;
    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.store_rating)
    ColorRatingBar store_rating;
    @BindView(R.id.txt_min)
    TextView txtMin;
    @BindView(R.id.txt_min_order)
    TextView txtMinOrder;
    @BindView(R.id.txt_open)
    TextView txtOpen;
    @BindView(R.id.txt_supplier_since)
    TextView txt_supplier_since;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private LoadingAndDialog loadingAndDialog;
    private Activity mActivity;
    /**
     * Read from the "storeId" int in the nested "bundle" extra, and 0 when either is missing. Here
     * it is used only for the profile request.
     */
    private int storeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ini sets mActivity and the loader, which the connection check and the request below rely
        // on.
        ini();
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            loadingAndDialog.showLoading();
            // Runs only when online, after the loader is shown. Offline, a toast is shown and the
            // header keeps its layout defaults.
            getProfile();
        } else {
            StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
        }

    }

    /**
     * get profile data
     */
    private void getProfile() {
        ApiMethods apiMethods = new ApiMethods(mActivity);
        // Uses jsonStoreInfo, where the shopper-facing screen uses jsonStoreInfoUser. On success
        // the payload is cast to StoreDetails.
        apiMethods.jsonStoreInfo(storeId, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    StoreDetails details = (StoreDetails) responseObject.getData();
                    setProfileDate(details);
                } else {
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);
                }
            }

            @Override
            public void onFailure(Object response, String message) {
                StaticMethods.showSnack(mActivity, message, true);
            }

            @Override
            public void onFinish() {
                // Closes the loader opened in onCreate, whichever callback came before.
                loadingAndDialog.dismissLoading();
            }
        });
    }

    /**
     * @param details store data
     */
    private void setProfileDate(StoreDetails details) {
        if (details != null) {
            Store store = details.getStore();
            storeName.setText(store.getStore_name());
            // Shows only the number, with no currency text added after it.
            txtMinOrder.setText(String.valueOf(store.getMin_order()));
            store_rating.setRating(Float.valueOf(store.getStore_rate()));
            // The supplier-since date and the open badge come from the user part of the details.
            // When it is null, both keep their layout defaults.
            User user = details.getUser();
            if (user != null) {
                txt_supplier_since.setText(user.getMember_since());
                // The status is read from the user's store info. Only 1 counts as open and gets
                // the green badge.
                if (user.getStore_info().getStatus() == 1) {
                    txtOpen.setBackgroundResource(R.drawable.bg_btn_green_large);
                    txtOpen.setText(getString(R.string.open));
                } else {
                    txtOpen.setBackgroundResource(R.drawable.bg_btn_red_large);
                    txtOpen.setText(getString(R.string.close));
                }
            }
            // The icon is loaded only for a non-empty URL. The placeholder shows until the image
            // arrives.
            if (!Strings.isNullOrEmpty(store.getIcon()))
                Picasso.get().load(store.getIcon()).fit()
                        .placeholder(R.drawable.place_holder)
                        .into(imageProfile);
        }
    }

    /**
     * initialize ur data
     */
    private void ini() {
        ButterKnife.bind(this);
        mActivity = this;
        loadingAndDialog = new LoadingAndDialog(this);
        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra("bundle");
            if (bundle != null) {
                storeId = bundle.getInt("storeId");
            }
        }
        // The tabs are built in ini, so they exist before the network call and do not depend on
        // its result.
        setupViewPager(viewpager);
        tabs.setupWithViewPager(viewpager);
        OnImgBackItemClickListener(() -> finish());
    }

    /**
     * add tabs and fragments
     *
     * @param viewPager viewPager
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // All four fragments are created with no arguments, so no store id is passed to them from
        // here. Insertion order sets the tab order.
        adapter.addFrag(new FilteredProductFragment(), getString(R.string.products));
        adapter.addFrag(new FilteredServicesFragment(), getString(R.string.services));
        adapter.addFrag(new StoreReviewsFragment(), getString(R.string.reviews));
        adapter.addFrag(new StoreInfoFragment(), getString(R.string.store_info));

        viewPager.setAdapter(adapter);
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.my_sotre_profile);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_store_seller_profile;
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
