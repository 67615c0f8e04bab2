/*
 * Shows a store's public profile to a shopper. The header shows the name, minimum order, rating,
 * shipping area, open or closed badge and icon. Below it are four tabs built for the store id
 * taken from the intent's "bundle" extra. onCreate runs ini first, so the views, loader and store
 * id exist before the connection check. When online it shows a loader and requests the store
 * details, and the callback fills the header. A cart badge in the options menu counts items from
 * the server cart when the user is logged in, or from the local database otherwise. The badge is
 * refreshed again on each resume.
 */
package com.eldarel.mypet.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.common.base.Strings;
import com.eldarel.mypet.Adapters.ViewPagerAdapter;
import com.eldarel.mypet.CartDB.DBUtilities;
import com.eldarel.mypet.Fragments.StoreInfoForUserFragment;
import com.eldarel.mypet.Fragments.StoreProductFragment;
import com.eldarel.mypet.Fragments.StoreReviewsForUserFragment;
import com.eldarel.mypet.Fragments.StoreServicesFragment;
import com.eldarel.mypet.Models.MainCart;
import com.eldarel.mypet.Models.Store;
import com.eldarel.mypet.Models.StoreDetails;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.LoadingAndDialog;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.Utilities.getCartCount;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import hyogeun.github.com.colorratingbarlib.ColorRatingBar;

import java.util.ArrayList;

public class StoreProfileActivity extends BaseActivity implements getCartCount {

    /**
     * Header and tab views are filled in by ButterKnife in ini, and they are null before that
     * call.
     */
    @BindView(R.id.image_profile)
    CircleImageView imageProfile;
    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.store_rating)
    ColorRatingBar store_rating;
    @BindView(R.id.txt_min_order)
    TextView txtMinOrder;
    @BindView(R.id.txt_open)
    TextView txtOpen;
    @BindView(R.id.txt_location)
    TextView txt_location;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Badge inside the cart menu item. It stays null until onCreateOptionsMenu finds it, which is
     * why onResume checks it first.
     */
    TextView textCartItemCount;
    private Activity mActivity;
    private int mRequestCode = 100;
    /**
     * Stays 0 when the intent carries no "bundle" extra or the bundle has no "storeId" int.
     */
    private int storeId;
    private LoadingAndDialog loadingAndDialog;
    private DBUtilities dbUtilities;
    private MainActivity mainActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ini must come first, because it sets mActivity, which the connection check and the error
        // toast both take.
        ini();
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            // The loader is shown only when a request goes out. The callback's onFinish dismisses
            // it.
            loadingAndDialog.showLoading();
            getProfile();
        } else {
            // When offline no request is made, so the header keeps its layout defaults, while the
            // tabs from ini are still in place.
            StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
        }
    }

    /**
     * get profile data
     */
    private void getProfile() {
        ApiMethods apiMethods = new ApiMethods(mActivity);
        apiMethods.jsonStoreInfoUser(storeId, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                // On success the payload is cast to StoreDetails. Otherwise the server's message
                // is shown in a snackbar.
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
                // Closes the loader opened in onCreate, whichever of onResponse or onFailure came
                // before.
                loadingAndDialog.dismissLoading();
            }
        });
    }

    /**
     * @param details store data
     */
    private void setProfileDate(StoreDetails details) {
        // A null details object or a missing store leaves every header view as laid out.
        if (details != null) {
            Store store = details.getStore();
            if (store != null) {
                storeName.setText(store.getStore_name());
                // The number is followed by a space and the currency string. For example, a
                // minimum order of 5 shows "5 " plus that string.
                txtMinOrder.setText(store.getMin_order() + " " + getString(R.string.kdr));
                // The rating bar takes a float, so the store rate is converted with Float.valueOf.
                store_rating.setRating(Float.valueOf(store.getStore_rate()));
                txt_location.setText(store.getShipping_to());
                // Only a status of 1 counts as open and gets the green badge. Any other value
                // shows the red closed badge.
                if (store.getStatus() == 1) {
                    txtOpen.setBackgroundResource(R.drawable.bg_btn_green_large);
                    txtOpen.setText(getString(R.string.open));
                } else {
                    txtOpen.setBackgroundResource(R.drawable.bg_btn_red_large);
                    txtOpen.setText(getString(R.string.close));
                }
                // The icon is requested only for a non-empty URL. fit() scales the image to the
                // circle view's size.
                if (!Strings.isNullOrEmpty(store.getIcon()))
                    Picasso.get().load(store.getIcon()).fit().into(imageProfile);
            }
        }
    }

    /**
     * initialize ur data
     */
    private void ini() {
        // Binding must precede setupViewPager and tab setup, which use viewPager and tabLayout.
        ButterKnife.bind(this);
        loadingAndDialog = new LoadingAndDialog(this);
        mActivity = this;
        dbUtilities = new DBUtilities(this);
        mainActivity = new MainActivity();
        if (getIntent() != null) {
            // The store id travels inside a nested bundle under "bundle", not as a top-level
            // extra.
            Bundle bundle = getIntent().getBundleExtra("bundle");
            if (bundle != null) {
                storeId = bundle.getInt("storeId");
            }
        }
        // Tabs are built with the store id before the profile request, so they do not depend on
        // its result.
        setupViewPager(viewPager, storeId);
        // Runs after the adapter is set, so the tab strip is built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
        OnImgBackItemClickListener(() -> finish());
    }

    /**
     * add tabs and fragments
     *
     * @param viewPager viewPager
     * @param storeId   storeId
     */
    private void setupViewPager(ViewPager viewPager, int storeId) {
        // Tab order follows insertion order: products, services, reviews, then store info. Each
        // fragment gets the same store id.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new StoreProductFragment().getInstance(storeId), getString(R.string.products));
        adapter.addFrag(new StoreServicesFragment().getInstance(storeId), getString(R.string.services));
        adapter.addFrag(new StoreReviewsForUserFragment().getInstance(storeId), getString(R.string.reviews));
        adapter.addFrag(new StoreInfoForUserFragment().getInstance(storeId), getString(R.string.store_info));
        viewPager.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The badge lives in the cart item's action view, so it only exists after this inflation.
        // That is why getBudget is first called here.
        getMenuInflater().inflate(R.menu.cart_menu, menu);
        final MenuItem menuItem = menu.findItem(R.id.action_cart);

        View actionView = menuItem.getActionView();
        textCartItemCount = (TextView) actionView.findViewById(R.id.cart_badge);
        getBudget();

        // The custom action view receives the taps itself, so it forwards them to
        // onOptionsItemSelected to reach the cart handling.
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menuItem);
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void getBudget() {

        // Logged-in users get the count from the server cart. Guests get it from the local product
        // table.
        if (StaticMethods.isLogin(mActivity))
            getCartData();
        else {
            // With a non-empty local cart the badge shows the number of stored products, for
            // example "2" for two rows. When the table is empty the badge's visibility is left as
            // it was.
            if (dbUtilities.getAllProducts().size() > 0) {
                if (textCartItemCount.getVisibility() != View.VISIBLE) {
                    textCartItemCount.setVisibility(View.VISIBLE);
                }
                textCartItemCount.setText("" + dbUtilities.getAllProducts().size());
            }

        }
    }
    private void getCartData() {
        ApiMethods apiMethods = new ApiMethods(mActivity);
        // An empty list is passed as the first argument, and only the returned item count is used.
        apiMethods.jsonGetCartData(new ArrayList<>(), new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    // A missing cart or a missing item list hides the badge.
                    if (responseObject.getData() != null && ((MainCart) responseObject.getData()).getItems() != null) {
                        int count = ((MainCart) responseObject.getData()).getItems().size();
                        // The badge shows the item count, for example "3" for three items, and a
                        // count of 0 hides it.
                        if (count > 0) {
                            textCartItemCount.setVisibility(View.VISIBLE);
                            textCartItemCount.setText("" + count);
                        } else {
                            textCartItemCount.setVisibility(View.GONE);
                        }
                    } else
                        textCartItemCount.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Object response, String message) {
            }

            @Override
            public void onFinish() {
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the badge reflects cart changes made elsewhere.
        // The first resume comes before the menu holds the badge; onCreateOptionsMenu fills it then.
        if (textCartItemCount != null)
            getBudget();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The cart item opens MainActivity with "MyData" set to "cart". finishAffinity then closes
        // this activity and the ones below it in the task.
        if (item.getItemId() == R.id.action_cart) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("MyData", "cart");
            startActivity(intent);
            finishAffinity();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.store_profile);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_store_profile;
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
