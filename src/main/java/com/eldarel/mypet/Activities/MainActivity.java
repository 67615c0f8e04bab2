/*
 * Runs the main screen for non-store users: five fragments in a view pager, driven by a bottom
 * navigation bar. Each tab also adjusts the inherited toolbar views (img_top_logo, txt_search,
 * txt_center_title) and which options-menu items show. A badge on the third navigation item shows
 * the cart count. That count comes from the server when logged in and from the local cart database
 * otherwise. A badge on the notification menu icon shows the unread count. Both badges are
 * refreshed in onResume, and the intent extra "MyData" equal to "cart" opens the cart tab at
 * start-up.
 */
package com.eldarel.mypet.Activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.eldarel.mypet.Adapters.ViewPagerAdapter;
import com.eldarel.mypet.CartDB.DBUtilities;
import com.eldarel.mypet.Fragments.AccountUserFragment;
import com.eldarel.mypet.Fragments.CartFragment;
import com.eldarel.mypet.Fragments.CategoryFragment;
import com.eldarel.mypet.Fragments.HomeUserFragment;
import com.eldarel.mypet.Fragments.WishListFragment;
import com.eldarel.mypet.General.NonSwappableViewPager;
import com.eldarel.mypet.Models.MainCart;
import com.eldarel.mypet.Models.UnReadNotification;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.BadgeDrawable;
import com.eldarel.mypet.Utilities.PreferenceClass;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

import java.util.ArrayList;

/**
 * setContentView is not called here; the layout is supplied to the base class through
 * getLayoutResource.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    NonSwappableViewPager viewPager;

    private BottomNavigationView navigation;
    /**
     * Null until the first page change; after that it holds the last menu item checked by
     * onPageSelected.
     */
    private MenuItem prevMenuItem;
    private Activity mActivity;
    private ViewPagerAdapter adapter;

    /**
     * Created in onCreate from the inflated badge layout, so getBudget and getCartData need
     * onCreate to have run.
     */
    private TextView txtCartBudget;
    private LayerDrawable badgeIcon;
    /**
     * Assigned only in onCreateOptionsMenu. The navigation handler and setOpenCat call findItem on
     * it, so they depend on the options menu having been created.
     */
    private Menu menu;
    Intent intent;

    private PreferenceClass preferenceClass;
    private DBUtilities dbUtilities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setupViewPager, because viewPager is only bound by ButterKnife inside
        // ini.
        ini();

        navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        img_top_logo.setVisibility(View.GONE);
        txt_search.setVisibility(View.VISIBLE);

        setupViewPager(viewPager);

        // Attach the cart badge to the third bottom navigation item
        BottomNavigationMenuView bnv = (BottomNavigationMenuView) navigation.getChildAt(0);
        // Child index 2 has to stay in step with the cart fragment's page index 2 in
        // setupViewPager and CartMethodCall.
        BottomNavigationItemView itemViewCart = (BottomNavigationItemView) bnv.getChildAt(2);
        // attachToRoot is true, so the badge is added inside the cart item view; the findViewById
        // below depends on that.
        LayoutInflater.from(this)
                .inflate(R.layout.notification_badge, itemViewCart, true);

        txtCartBudget = itemViewCart.findViewById(R.id.notifications_badge);
        txtCartBudget.setVisibility(View.GONE);


        intent = getIntent();

        if (intent != null) {
            String mydata = intent.getStringExtra("MyData");
            // TextUtils.equals tolerates a missing extra (null), which simply leaves the first tab
            // showing.
            if (TextUtils.equals(mydata, "cart")) {
                // CartMethodCall does not touch menu, so it can run here, before
                // onCreateOptionsMenu has stored it.
                CartMethodCall();
            }


        }


    }


    private void ini() {
        ButterKnife.bind(this);
        preferenceClass = new PreferenceClass(this);
        mActivity = this;
        dbUtilities = new DBUtilities(this);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, so changes made in other screens show when the user returns.
        getBudget();
        jsonGetUnReadNoti();
    }

    /**
     * Logged-in users get the count asynchronously from the server. Guests get the local database
     * product count, for example 3 products gives "3", and an empty cart hides the badge.
     */
    public void getBudget() {

        if (StaticMethods.isLogin(mActivity)) {
            getCartData();
        } else {
            if (dbUtilities.getAllProducts().size() > 0) {
                txtCartBudget.setVisibility(View.VISIBLE);
                txtCartBudget.setText("" + dbUtilities.getAllProducts().size());
            } else {
                txtCartBudget.setVisibility(View.GONE);
            }

        }
    }

    private void setupViewPager(ViewPager viewPager) {
        // The order of addFrag fixes the page indices 0 to 4 (home, category, cart, wishlist,
        // account) that setCurrentItem and onPageSelected rely on.
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new HomeUserFragment(), "");
        adapter.addFrag(new CategoryFragment(), "");
        adapter.addFrag(new CartFragment(), "");
        adapter.addFrag(new WishListFragment(), "");
        adapter.addFrag(new AccountUserFragment(), "");

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int title) {
                if (prevMenuItem != null) {
                    prevMenuItem.setChecked(false);
                } else {
                    navigation.getMenu().getItem(0).setChecked(false);
                }
                navigation.getMenu().getItem(title).setChecked(true);
                prevMenuItem = navigation.getMenu().getItem(title);
            }

            @Override
            public void onPageScrollStateChanged(int title) {
            }
        });


    }

    /**
     * Shows the category page (index 1) with the search field and settings option visible and the
     * notification option hidden.
     */
    public void setOpenCat() {

        txt_center_title.setText("");
        img_top_logo.setVisibility(View.GONE);
        txt_search.setVisibility(View.VISIBLE);

        menu.findItem(R.id.navigation_notification).setVisible(false);
        menu.findItem(R.id.navigation_settings).setVisible(true);


        viewPager.setCurrentItem(1);
    }

    public void CartMethodCall() {
        navigation.getMenu().findItem(R.id.navigation_shop_cart).setChecked(true);
        txt_center_title.setText(getString(R.string.cart));
        img_top_logo.setVisibility(View.GONE);
        txt_search.setVisibility(View.GONE);
        viewPager.setCurrentItem(2);
    }

    /**
     * Each case adjusts the toolbar and options menu, then moves the pager. Returning true lets
     * the bar mark the tap as selected, while returning false keeps the previous tab highlighted.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:

                    txt_center_title.setText("");
                    img_top_logo.setVisibility(View.GONE);
                    txt_search.setVisibility(View.VISIBLE);
                    menu.findItem(R.id.navigation_notification).setVisible(false);
                    menu.findItem(R.id.navigation_settings).setVisible(true);
                    viewPager.setCurrentItem(0, true);
                    return true;
                case R.id.navigation_category:
                    setOpenCat();
                    return true;
                case R.id.navigation_shop_cart:
                    txt_center_title.setText(getString(R.string.cart));
                    img_top_logo.setVisibility(View.GONE);
                    txt_search.setVisibility(View.GONE);
                    menu.findItem(R.id.navigation_notification).setVisible(false);
                    menu.findItem(R.id.navigation_settings).setVisible(false);
                    viewPager.setCurrentItem(2, true);

                    return true;
                case R.id.navigation_wishlist:
                    // A skipped-login user cannot open the wishlist: checkSkip returning true ends
                    // here with false, so neither the page nor the selection changes.
                    if (StaticMethods.checkSkip(MainActivity.this)) {
                        return false;
                    }
                    txt_center_title.setText("");
                    img_top_logo.setVisibility(View.GONE);
                    txt_search.setVisibility(View.VISIBLE);
                    menu.findItem(R.id.navigation_notification).setVisible(false);
                    menu.findItem(R.id.navigation_settings).setVisible(false);

                    viewPager.setCurrentItem(3, true);

                    return true;
                case R.id.navigation_account:
                    // The account tab is the only one that shows the notification option.
                    menu.findItem(R.id.navigation_notification).setVisible(true);
                    menu.findItem(R.id.navigation_settings).setVisible(false);
                    img_top_logo.setVisibility(View.GONE);
                    txt_search.setVisibility(View.GONE);
                    txt_center_title.setText(getString(R.string.account));
                    viewPager.setCurrentItem(4, true);
                    return true;


            }
            // Ids not handled above leave the selection unchanged.
            return false;
        }
    };


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        this.menu = menu;
        // The notification icon is treated as a LayerDrawable, because setBadgeCount swaps its
        // ic_badge layer.
        badgeIcon = (LayerDrawable) menu.findItem(R.id.navigation_notification).getIcon();
        setBadgeCount(badgeIcon, "0");
        // Also fetched here, not only in onResume: setBudget ignores results that arrive while
        // badgeIcon is still null, so this covers a response that came before the menu existed.
        jsonGetUnReadNoti();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_main;
    }

    @Override
    protected String getToolBarTitle() {
        return null;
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
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.navigation_settings) {
            StaticMethods.openActivityWithoutData(MainActivity.this, UserSettingActivity.class, false);
        } else if (item.getItemId() == R.id.navigation_notification) {
            // Skipped-login users get false, and the notifications screen is not opened.
            if (StaticMethods.checkSkip(MainActivity.this)) {
                return false;
            }

            StaticMethods.openActivityWithoutData(this, NotificationsActivity.class, false);

        }

        return super.onOptionsItemSelected(item);
    }


    private void getCartData() {


        ApiMethods apiMethods = new ApiMethods(mActivity);
        // An empty list is passed, and only the number of returned items is used. Failures leave
        // the badge as it was.
        apiMethods.jsonGetCartData(new ArrayList<>(), new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {

                {
                    if (responseObject.isSuccess()) {

                        // Missing data or missing items hides the badge. For example, 5 items
                        // shows "5" and 0 items hides it. A response that is not successful
                        // changes nothing.
                        if (responseObject.getData() != null && ((MainCart) responseObject.getData()).getItems() != null) {
                            int num = ((MainCart) responseObject.getData()).getItems().size();
                            if (num > 0) {
                                txtCartBudget.setVisibility(View.VISIBLE);
                                txtCartBudget.setText("" + num);
                            } else {
                                txtCartBudget.setVisibility(View.GONE);
                            }
                        } else {
                            txtCartBudget.setVisibility(View.GONE);
                        }
                    }
                }

            }

            @Override
            public void onFailure(Object response, String error_msg) {

            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void jsonGetUnReadNoti() {

        ApiMethods apiMethods = new ApiMethods(this);
        apiMethods.jsonGetUnReadNotifications(new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {

                if (responseObject.isSuccess()) {

                    setBudget((UnReadNotification) responseObject.getData());

                }
            }

            @Override
            public void onFailure(Object response, String error_msg) {


            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * A null payload is ignored, and a null badgeIcon means the options menu has not been created
     * yet.
     */
    private void setBudget(UnReadNotification unReadNotification) {


        if (unReadNotification == null) {
            return;
        }
        if (badgeIcon != null) {
            setBadgeCount(badgeIcon, unReadNotification.getNotification() + "");
        }
    }


    /**
     * Reuses the BadgeDrawable already in the ic_badge layer when there is one, otherwise creates
     * a new one. mutate is called before the layer is replaced so the change does not spread to
     * other users of the same drawable state. The count is passed as text, for example 7 becomes
     * "7".
     */
    public static void setBadgeCount(LayerDrawable icon, String count) {

        BadgeDrawable badge;

        // Reuse drawable if possible
        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_badge);
        if (reuse instanceof BadgeDrawable) {
            badge = (BadgeDrawable) reuse;
        } else {
            badge = new BadgeDrawable();
        }

        badge.setCount(count);
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_badge, badge);
    }


}
