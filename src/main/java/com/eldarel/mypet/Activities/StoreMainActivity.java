/*
 * Hosts the seller's home screen: a bottom navigation bar swaps fragments in frame_container, a
 * pop-up panel offers adding a product or a service, and the toolbar shows a notification badge
 * with the unread count. onCreate binds the views, styles the bar and shows the profile fragment
 * as the home tab. onCreateOptionsMenu keeps the menu for the tab handler, which shows or hides
 * the settings and notification items per tab. Both onCreateOptionsMenu and onResume ask the
 * server for the unread count, which setBudget writes into the badge through setBadgeCount.
 */
package com.eldarel.mypet.Activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.eldarel.mypet.Fragments.OrderSellerFragment;
import com.eldarel.mypet.Fragments.StoreAccountFragment;
import com.eldarel.mypet.Fragments.StoreProfileFragment;
import com.eldarel.mypet.Fragments.StoreWalletFragment;
import com.eldarel.mypet.Models.UnReadNotification;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.BadgeDrawable;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

public class StoreMainActivity extends BaseActivity {
    @BindView(R.id.bnve)
    BottomNavigationViewEx bnve;
    /**
     * Assigned in onCreateOptionsMenu, and used by the tab handler to show or hide the toolbar
     * items.
     */
    private Menu menu;
    /**
     * The notification icon's layer drawable, kept so later count responses can update the badge.
     * It stays null until the menu has been created.
     */
    private LayerDrawable badgeIcon;
    @BindView(R.id.linear_add_pr_sr)
    LinearLayout linear_add_pr_sr;
    @BindView(R.id.txt_new_product)
    TextView txtNewProduct;
    @BindView(R.id.txt_new_service)
    TextView txtNewService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ini must run before the listeners are attached, since the bound fields are null until
        // then.
        ini();
        initCenterIconOnly();
        txt_center_title.setText(getString(R.string.title_home));
        // The home tab's fragment is shown at start, matching the menu state set in
        // onCreateOptionsMenu.
        replaceFragment(new StoreProfileFragment());

        txtNewProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the panel first means it is closed when the user returns from the editor.
                // The bundle carries edit set to false.
                linear_add_pr_sr.setVisibility(View.GONE);
                Bundle bundle = new Bundle();
                bundle.putBoolean("edit", false);
                StaticMethods.openActivityWithData(StoreMainActivity.this, AddProductActivity.class, bundle, false);


            }
        });
        txtNewService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linear_add_pr_sr.setVisibility(View.GONE);
                Bundle bundle = new Bundle();
                bundle.putBoolean("edit", false);
                StaticMethods.openActivityWithData(StoreMainActivity.this, AddServicesActivity.class, bundle, false);

            }
        });
    }

    private void ini() {
        ButterKnife.bind(this);
    }


    private void initCenterIconOnly() {
        disableAllAnimation(bnve);
        bnve.setTextSize(10);
        // Index 2 is the centre item. It gets a larger icon, a white background and a 4 dp top
        // margin, converted to pixels for this screen.
        bnve.setIconSizeAt(2, 25, 25);
        bnve.setItemBackground(2, R.color.white);
        bnve.setIconMarginTop(2, BottomNavigationViewEx.dp2px(this, 4));
        bnve.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Every selection first hides the add panel, so picking any other tab closes it.
                linear_add_pr_sr.setVisibility(View.GONE);
                StaticMethods.animation(linear_add_pr_sr, Techniques.FadeOut, 0);

                // The add item only reveals the panel and keeps the current fragment and title.
                if (item.getItemId() == R.id.navigation_add_new) {
                    linear_add_pr_sr.setVisibility(View.VISIBLE);
                    StaticMethods.animation(linear_add_pr_sr, Techniques.FadeIn, 0);

                    return true;
                } else if (item.getItemId() == R.id.navigation_wallet) {
                    // Wallet and orders hide both toolbar items, account shows both, and home
                    // shows only notifications.
                    menu.findItem(R.id.navigation_settings).setVisible(false);
                    menu.findItem(R.id.navigation_notification).setVisible(false);
                    txt_center_title.setText(getString(R.string.wallet));
                    StoreWalletFragment storeWalletFragment = new StoreWalletFragment();
                    replaceFragment(storeWalletFragment);

                    return true;
                } else if (item.getItemId() == R.id.navigation_order) {
                    menu.findItem(R.id.navigation_settings).setVisible(false);
                    menu.findItem(R.id.navigation_notification).setVisible(false);
                    txt_center_title.setText(getString(R.string.orders));
                    OrderSellerFragment orderSellerFragment = new OrderSellerFragment();
                    replaceFragment(orderSellerFragment);

                } else if (item.getItemId() == R.id.navigation_account) {
                    menu.findItem(R.id.navigation_settings).setVisible(true);
                    menu.findItem(R.id.navigation_notification).setVisible(true);

                    txt_center_title.setText(getString(R.string.account));
                    StoreAccountFragment storeAccountFragment = new StoreAccountFragment();
                    replaceFragment(storeAccountFragment);
                } else if (item.getItemId() == R.id.navigation_home) {
                    menu.findItem(R.id.navigation_settings).setVisible(false);
                    menu.findItem(R.id.navigation_notification).setVisible(true);

                    txt_center_title.setText(getString(R.string.title_home));
                    StoreProfileFragment storeProfileFragment = new StoreProfileFragment();
                    replaceFragment(storeProfileFragment);
                }
                // Returning true lets the bar mark any selected item as checked, including the add
                // item.
                return true;
            }
        });

    }


    /**
     * Each call commits a new fragment instance without a back stack entry. As a result, Back does
     * not step between tabs, and a tab's fragment is rebuilt on every visit.
     */
    private void replaceFragment(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_container, fragment)
                .commit();

    }

    /**
     * Turns off the bar's animations and both shifting modes, so items keep their layout when
     * selected.
     */
    private void disableAllAnimation(BottomNavigationViewEx bnve) {
        bnve.enableAnimation(false);
        bnve.enableShiftingMode(false);
        bnve.enableItemShiftingMode(false);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_store_main;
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
    protected String getToolBarTitle() {
        return getString(R.string.title_home);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        this.menu = menu;
        // The initial visibility mirrors the home tab shown at start: settings hidden,
        // notifications shown.
        menu.findItem(R.id.navigation_settings).setVisible(false);
        menu.findItem(R.id.navigation_notification).setVisible(true);
        // The cast requires the notification item's icon to be a layer list.
        badgeIcon = (LayerDrawable) menu.findItem(R.id.navigation_notification).getIcon();
        // The badge shows "0" until the unread count arrives from the request started next.
        setBadgeCount(badgeIcon, "0");

        jsonGetUnReadNoti();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.navigation_settings) {
            // Settings opens through a plain intent and notifications through the helper. The
            // event is still passed to super.
            Intent c = new Intent(this, SellerSettingsActivity.class);
            startActivity(c);
        } else if (id == R.id.navigation_notification) {
            StaticMethods.openActivityWithoutData(this, NotificationsActivity.class, false);
        }

        return super.onOptionsItemSelected(item);
    }

    private void jsonGetUnReadNoti() {
        ApiMethods apiMethods = new ApiMethods(this);
        apiMethods.jsonGetUnReadNotifications(new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    // Failures and unsuccessful responses leave the badge at its last value.
                    setBudget((UnReadNotification) responseObject.getData());
                }
            }

            @Override
            public void onFailure(Object error, String message) {

            }

            @Override
            public void onFinish() {

            }
        });

    }

    private void setBudget(UnReadNotification unReadNotification) {
        // Both checks are needed: the response data may be null, and a response requested from
        // onResume can arrive before the menu, and so badgeIcon, exists. A count of 3 becomes the
        // string "3".
        if (unReadNotification != null)
            if (badgeIcon != null) {
                setBadgeCount(badgeIcon, "" + unReadNotification.getNotification());
            }
    }

    public static void setBadgeCount(LayerDrawable icon, String count) {
        BadgeDrawable badge;

        // Reuse drawable if possible
        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_badge);
        // An existing badge layer is reused so its count changes in place; otherwise a new badge
        // fills the ic_badge layer.
        if (reuse instanceof BadgeDrawable) {
            badge = (BadgeDrawable) reuse;
        } else {
            badge = new BadgeDrawable();
        }

        badge.setCount(count);
        // mutate gives this icon its own drawable state, so changing the layer does not affect
        // other uses of the same icon resource.
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_badge, badge);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the count whenever the screen comes back to the front. On first launch, this
        // call and onCreateOptionsMenu may both send the request.
        jsonGetUnReadNoti();
    }
}
