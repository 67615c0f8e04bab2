/*
 * Shows the detail screen for one service item. onCreate calls ini to bind views, read the item id
 * and pick a mode from the saved account type, then requests the details from one of two
 * endpoints; setProductDetails fills in price, offer, ratings, seller stats, the image slider and
 * three lists. The slider advances on a Timer whose ticks are posted through a Handler, and
 * onPageSelected keeps the dot indicator in step with the page. The like icon sends a favourite
 * request and flips isLike only on success, while the book buttons open a bottom sheet with the
 * service as JSON. onDestroy cancels the timer.
 */
package com.eldarel.mypet.Activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.eldarel.mypet.Adapters.HomeServicesAdapter;
import com.eldarel.mypet.Adapters.HomeSliderViewPager;
import com.eldarel.mypet.Adapters.ItemServicesListAdapter;
import com.eldarel.mypet.Adapters.RatesAdapter;
import com.eldarel.mypet.Fragments.BookQuestionsBSFragment;
import com.eldarel.mypet.Models.Image;
import com.eldarel.mypet.Models.ItemServicesDetails;
import com.eldarel.mypet.Models.Product;
import com.eldarel.mypet.Models.Store;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.LoadingAndDialog;
import com.eldarel.mypet.Utilities.PreferenceClass;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;
import com.wang.avi.AVLoadingIndicatorView;

import hyogeun.github.com.colorratingbarlib.ColorRatingBar;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class DetailsServicesActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Slider images, filled once details arrive; the same list is handed to the slider adapter and
     * serialized for the full-screen picture view.
     */
    private ArrayList<Image> mImageResources;
    private HomeServicesAdapter homeProductAdapter;
    private LoadingAndDialog loadingAndDialog;
    private PreferenceClass preferenceClass;

    private HomeSliderViewPager mSliderAdapter;
    private ImageView[] dots;
    private int dotsCount;
    /**
     * Index of the next page the auto-swipe will show; it wraps to 0 once it reaches NUM_PAGES.
     */
    private int currentPage = 0;
    private int NUM_PAGES = 0;
    private RatesAdapter reviewsAdapter;
    /**
     * isLike mirrors the favourite state on screen; isStore is true only for a logged-in store
     * account and selects the seller endpoint and the reduced layout.
     */
    private boolean isLike, isStore;
    private Activity mActivity;
    /**
     * Taken from the "productId" key of the launching bundle; it is used for both the details and
     * the favourite requests.
     */
    private int itemId;
    /**
     * Item from the last successful response; Book now serializes it, so it is only set once
     * details have loaded.
     */
    private Product mServices;
    private ItemServicesListAdapter itemListAdapter;
    /**
     * Held so onDestroy can cancel it, which stops further page changes after the screen is gone.
     */
    private Timer swipeTimer;


    /**
     * Views injected by ButterKnife.bind in ini; they are null until that call runs.
     */
    @BindView(R.id.viewPagerCountDots)
    LinearLayout pager_indicator;
    @BindView(R.id.pager_introduction)
    ViewPager pager_introduction;
    @BindView(R.id.htab_maincontent)
    CoordinatorLayout maincontent;
    @BindView(R.id.txt_product_name)
    TextView mTxtProductName;
    @BindView(R.id.txt_product_price)
    TextView mTxtProductPrice;
    @BindView(R.id.txt_product_old_price)
    TextView txtProductOldPrice;
    @BindView(R.id.linear_offer)
    LinearLayout mLinearOffer;
    @BindView(R.id.txt_offer_date)
    TextView mTxtOfferDate;
    @BindView(R.id.txt_offer_percent)
    TextView mTxtOfferPercent;
    @BindView(R.id.txt_item_details)
    TextView mTxtItemDetails;
    @BindView(R.id.item_rating)
    ColorRatingBar mItemRating;
    @BindView(R.id.txt_rate_number)
    TextView mTxtRateNumber;
    @BindView(R.id.txt_rate_user_count)
    TextView mTxtRateUserCount;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.txt_seller)
    TextView txtSeller;
    @BindView(R.id.txt_order_count)
    TextView txtOrderCount;
    @BindView(R.id.txt_product_count)
    TextView txtProductCount;
    @BindView(R.id.txt_review_count)
    TextView txtReviewCount;
    @BindView(R.id.txt_go_to_store)
    TextView txt_go_to_store;
    @BindView(R.id.rv_products)
    RecyclerView rvProducts;
    @BindView(R.id.txt_similar)
    TextView txtSimilar;
    @BindView(R.id.rv_similar)
    RecyclerView rvSimilar;
    @BindView(R.id.reviews)
    TextView reviews;
    @BindView(R.id.items)
    TextView items;
    @BindView(R.id.txt_item)
    TextView txtItem;
    @BindView(R.id.rv_reviews)
    RecyclerView mRvReviews;
    @BindView(R.id.btn_book_now)
    Button btn_book_now;
    @BindView(R.id.product)
    TextView product;
    @BindView(R.id.item_loading)
    AVLoadingIndicatorView item_loading;
    @BindView(R.id.img_like)
    ImageView mImgLike;
    @BindView(R.id.txt_noReviews)
    TextView txt_noReviews;
    @BindView(R.id.linear_rate)
    LinearLayout linearRate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ini must run first: it binds the views and sets mActivity, itemId and isStore, all of
        // which the code below reads.
        ini();
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            // The loading dialog is dismissed in the request's onFinish callback.
            loadingAndDialog.showLoading();
            if (isStore) {
                jsonGetProductDetailsSeller();
            } else {
                jsonGetProductDetails();
            }
        } else {
            StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
        }

        // Sends the loaded item as JSON to the booking sheet; the false flag matches the one
        // passed from the similar-items list.
        btn_book_now.setOnClickListener(v -> {
            Gson gson = new Gson();
            BookQuestionsBSFragment bookQuestionsBSFragment = BookQuestionsBSFragment.getInstance(gson.toJson(mServices), false);
            bookQuestionsBSFragment.show(getSupportFragmentManager(), "add_photo_dialog_fragment");
        });

    }


    /**
     * Get json service details
     */
    private void jsonGetProductDetails() {

        // Both this and the seller variant pass the same constant 2 and route a successful result
        // through setProductDetails, so they differ only in the endpoint they call.
        new ApiMethods(mActivity).jsonGetITemDetails(itemId, 2, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    // The response data is cast to ItemServicesDetails, so this endpoint must
                    // return that type on success.
                    setProductDetails((ItemServicesDetails) responseObject.getData());

                } else {
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);
                }
            }

            @Override
            public void onFailure(Object object, String message) {
                StaticMethods.showSnack(mActivity, message, true);
            }

            @Override
            public void onFinish() {
                // Runs after either outcome and closes the dialog opened in onCreate.
                loadingAndDialog.dismissLoading();
            }
        });

    }

    /**
     * Seller-side version of jsonGetProductDetails, used when isStore is true; the callbacks are
     * identical.
     */
    private void jsonGetProductDetailsSeller() {

        new ApiMethods(mActivity).jsonGetITemDetailsSeller(itemId, 2, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    setProductDetails((ItemServicesDetails) responseObject.getData());
                } else {
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);
                }
            }

            @Override
            public void onFailure(Object object, String message) {
                StaticMethods.showSnack(mActivity, message, true);
            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();
            }
        });


    }


    /**
     * Set details of service
     *
     * @param itemServicesDetails
     */
    private void setProductDetails(ItemServicesDetails itemServicesDetails) {
        // A null result leaves maincontent in the visibility the layout gives it, and none of the
        // views below are filled.
        if (itemServicesDetails != null) {
            maincontent.setVisibility(View.VISIBLE);
            Product product = itemServicesDetails.getItem();
            Store mStore = itemServicesDetails.getSeller_info();
            mServices = product;
            mTxtProductName.setText(product.getName());
            mTxtItemDetails.setText(product.getDescription());
            if (product.getDiscount() != null) {
                // The discount string must parse as a number, because Double.parseDouble throws
                // otherwise. For price 100 and discount "20" this shows 80 and strikes through
                // 100.
                mTxtProductPrice.setText((product.getPrice() - Double.parseDouble(product.getDiscount())) + " " + mActivity.getString(R.string.kdr));
                txtProductOldPrice.setText(product.getPrice() + " " + mActivity.getString(R.string.kdr));
                txtProductOldPrice.setPaintFlags(txtProductOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            } else {
                mTxtProductPrice.setText(product.getPrice() + " " + mActivity.getString(R.string.kdr));
                txtProductOldPrice.setVisibility(View.GONE);
            }
            // Images are appended, so each call adds to whatever the list already holds before the
            // slider is built.
            mImageResources.addAll(product.getImages());
            setViewPage();
            if (product.getDiscount() != null) {
                mLinearOffer.setVisibility(View.VISIBLE);
                mTxtOfferDate.setText(getString(R.string.untill) + " " + product.getDiscount_to());
                // The percentage is the discount over the price, rounded to one decimal through
                // decimalNumber and parsed back to a Double, so that text must be numeric. With
                // price 200 and discount "30": 30 / 200 * 100 = 15.0.
                Double discountPercentage = Double.valueOf(StaticMethods.decimalNumber((Double.parseDouble(product.getDiscount()) / product.getPrice()) * 100, 1));
                // A whole value such as 15.0 is shown as "15"; any other value is shown with its
                // decimal part.
                if (discountPercentage % 1 == 0) {
                    mTxtOfferPercent.setText(discountPercentage.intValue() + " " + getString(R.string.discount));
                } else {
                    mTxtOfferPercent.setText(discountPercentage + " " + getString(R.string.discount));
                }
            } else
                mLinearOffer.setVisibility(View.GONE);
            // The server marks favourites with 1; any other value is treated as not liked.
            if (product.getIs_favorite() == 1) {
                isLike = true;
                mImgLike.setImageResource(R.drawable.ic_add_to_wishlist);
            } else {
                isLike = false;
                mImgLike.setImageResource(R.drawable.ic_like);

            }

            mTxtRateUserCount.setText(mStore.getReviews_count() + " " + getString(R.string.user));
            mTxtRateNumber.setText(mStore.getStore_rate());
            // The store rate arrives as a string and must parse as a float here.
            mItemRating.setRating(Float.valueOf(mStore.getStore_rate()));

            // An empty rates list shows the no-reviews label in place of the list.
            if (itemServicesDetails.getItem_rates().size() > 0) {
                reviewsAdapter = new RatesAdapter(mActivity, itemServicesDetails.getItem_rates());
                mRvReviews.setAdapter(reviewsAdapter);
            } else
                txt_noReviews.setVisibility(View.VISIBLE);
            txt_go_to_store.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                // StoreProfileActivity reads the seller's user id under the key "storeId".
                bundle.putInt("storeId", mStore.getUser_id());
                StaticMethods.openActivityWithData(mActivity, StoreProfileActivity.class, bundle, false);
            });

            txtOrderCount.setText(String.valueOf(mStore.getOrder_count()));
            txtProductCount.setText(String.valueOf(mStore.getProduct_count()));
            txtReviewCount.setText(String.valueOf(mStore.getReviews_count()));
            // These lines set the same count, number and bar as the store values above, so what
            // the screen ends up showing is the "+" count and the item's own rate. With item rate
            // "4.25" the number shows the rate rounded to one decimal by decimalNumber and the bar
            // gets 4.25.
            mTxtRateUserCount.setText("+" + mStore.getReviews_count() + " " + getString(R.string.user));
            mTxtRateNumber.setText(StaticMethods.decimalNumber(Double.valueOf(product.getItem_rate()), 1));
            mItemRating.setRating(Float.valueOf(product.getItem_rate()));


            homeProductAdapter = new HomeServicesAdapter(mActivity, itemServicesDetails.getSeller_products());
            rvProducts.setAdapter(homeProductAdapter);
            // Products from the same seller open DetailsProductActivity, keyed by "productId".
            homeProductAdapter.setOnItemClickListener((v, viewType, position, mProduct) -> {
                Bundle bundle = new Bundle();
                bundle.putInt("productId", mProduct.getId());
                StaticMethods.openActivityWithData(mActivity, DetailsProductActivity.class, bundle, false);
            });

            itemListAdapter = new ItemServicesListAdapter(this, itemServicesDetails.getSimilar(), false);
            rvSimilar.setAdapter(itemListAdapter);

            // viewType 6 reopens this activity for the tapped similar item, using the same
            // "productId" key ini reads; viewType 5 opens the booking sheet for it; any other
            // value does nothing.
            itemListAdapter.setOnItemClickListener((v, viewType, position, layoutPosition, item) -> {
                if (viewType == 6) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("productId", item.getId());
                    StaticMethods.openActivityWithData(mActivity, DetailsServicesActivity.class, bundle, false);

                } else if (viewType == 5) {
                    Gson gson = new Gson();
                    BookQuestionsBSFragment bookQuestionsBSFragment = BookQuestionsBSFragment.getInstance(gson.toJson(item), false);
                    bookQuestionsBSFragment.show(getSupportFragmentManager(), "add_photo_dialog_fragment");
                }
            });

            reviewsAdapter = new RatesAdapter(mActivity, itemServicesDetails.getItem_rates());
            mRvReviews.setAdapter(reviewsAdapter);


            // The icon is hidden for store accounts, so only other users reach this listener.
            mImgLike.setOnClickListener((View v) -> {
                if (ConnectionDetector.isConnectingToInternet(mActivity)) {
                    item_loading.show();
                    jsonItemLike();
                } else {
                    StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
                }
            });

        }
    }

    /**
     * Handle request of Item like
     */
    private void jsonItemLike() {
        // The same favourite call is sent both to like and to unlike; the server result decides
        // whether the local state changes.
        new ApiMethods(mActivity).jsonAddToFavorite(itemId, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    // The icon and isLike are flipped only after a successful response, so a
                    // failed call leaves the screen in step with the server.
                    if (isLike) {
                        isLike = false;
                        mImgLike.setImageResource(R.drawable.ic_like);
                    } else {
                        isLike = true;
                        mImgLike.setImageResource(R.drawable.ic_add_to_wishlist);
                    }
                } else { // fails
                    StaticMethods.showToastError(responseObject.getMessage(), mActivity);
                }
            }

            @Override
            public void onFailure(Object object, String message) {
                StaticMethods.showToastError(message, mActivity);
            }

            @Override
            public void onFinish() {
                // Hides the small spinner shown by the like click, whatever the outcome.
                item_loading.hide();
            }
        });
    }

    /**
     * initialized view
     */
    private void ini() {
        ButterKnife.bind(this);
        mActivity = this;

        preferenceClass = new PreferenceClass(this);
        loadingAndDialog = new LoadingAndDialog(this);
        mImageResources = new ArrayList<>();

        OnImgBackItemClickListener(this::finish);
        item_loading.hide();

        if (getIntent() != null) {
            // The launching intent must carry a bundle extra named "bundle"; a missing "productId"
            // key gives 0.
            itemId = getIntent().getBundleExtra("bundle").getInt("productId");

        }
        // A stored user id of 0 skips both branches, so isStore stays false and the views keep
        // their layout visibility.
        if (preferenceClass.getUser().getId() != 0) {
            // Store accounts cannot book, like, visit the store or see similar items, so those
            // views are hidden and details come from the seller endpoint.
            if (preferenceClass.getUser().getAccount_type().equals("store")) {
                isStore = true;
                btn_book_now.setVisibility(View.GONE);
                mImgLike.setVisibility(View.GONE);
                txt_go_to_store.setVisibility(View.GONE);
                rvSimilar.setVisibility(View.GONE);
                txtSimilar.setVisibility(View.GONE);

            } else {
                isStore = false;
                btn_book_now.setVisibility(View.VISIBLE);
                mImgLike.setVisibility(View.VISIBLE);
                txt_go_to_store.setVisibility(View.VISIBLE);
                rvSimilar.setVisibility(View.VISIBLE);
                txtSimilar.setVisibility(View.VISIBLE);
            }
        }

        // Seller products scroll horizontally; similar items and reviews use separate vertical
        // managers, since each RecyclerView needs its own layout manager.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false);
        rvProducts.setLayoutManager(linearLayoutManager);
        rvProducts.setHasFixedSize(true);

        linearLayoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        rvSimilar.setLayoutManager(linearLayoutManager);
        rvSimilar.setHasFixedSize(true);

        linearLayoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        mRvReviews.setLayoutManager(linearLayoutManager);
        mRvReviews.setHasFixedSize(true);

    }

    /**
     * method for inti set the images into viewPager
     */
    private void setViewPage() {
        mSliderAdapter = new HomeSliderViewPager(mActivity, mImageResources);
        pager_introduction.setAdapter(mSliderAdapter);
        // currentPage is still 0 on the first call, so the slider opens on the first image.
        pager_introduction.setCurrentItem(currentPage);
        pager_introduction.addOnPageChangeListener(this);
        // The full-screen viewer gets every image as JSON plus the tapped index under "p".
        if (mSliderAdapter != null)
            mSliderAdapter.setOnItemClickListener((v, viewType, position, image) -> {
                Intent intent = new Intent(mActivity, ShowAllPicturesActivity.class);
                intent.putExtra("images", new Gson().toJson(mImageResources));
                intent.putExtra("p", position);
                startActivity(intent);
            });

        setUiPageViewController();


        /*After setting the adapter use the timer */
        NUM_PAGES = mImageResources.size();
        // Timer tasks run on a background thread, so each tick posts update to this handler, which
        // runs it on the thread that created the handler.
        final Handler handler = new Handler();
        final Runnable update = () -> {
            // The page shown is currentPage, then the counter moves on. With 3 images the ticks
            // show pages 0, 1, 2, then the counter equals 3, resets, and page 0 shows again.
            if (currentPage == NUM_PAGES) {
                currentPage = 0;
            }
            if (pager_introduction != null) {
                pager_introduction.setCurrentItem(currentPage++, true);
            }
        };
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, 4000, 4000);
    }

    /**
     * intilize the count of dots for viewPager
     */
    private void setUiPageViewController() {
        // One dot per adapter page, added to pager_indicator in order, so dot index matches page
        // index.
        dotsCount = mSliderAdapter.getCount();
        dots = new ImageView[dotsCount];
        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(mActivity);
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels: 4 on each side, none above or below.
            params.setMargins(4, 0, 4, 0);

            pager_indicator.addView(dots[i], params);
        }
        // The first dot starts highlighted to match the opening page.
        if (dotsCount > 0)
            dots[0].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Every dot is reset first, so exactly one stays highlighted after the selected one is
        // set.
        for (int i = 0; i < dotsCount; i++) {
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
        }

        if (dots.length > 0)
            dots[position].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the product menu, which holds the share item checked below.
        getMenuInflater().inflate(R.menu.menu_product, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            default:
                // Any item other than share closes the screen; share falls through to the
                // superclass handler.
                if (item.getItemId() != R.id.nav_share)
                    finish();

                break;

        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onDestroy() {
        // The timer is only created once details arrive, so it may still be null here.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected String getToolBarTitle() {
        // An empty string leaves the toolbar without a title on this screen.
        return "";
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected int getLayoutResource() {
        // The layout must contain every view id bound above, or ButterKnife.bind in ini cannot
        // inject them.
        return R.layout.activity_services_details;
    }

    @Override
    protected boolean isShowCenterTitle() {
        return false;
    }
}
