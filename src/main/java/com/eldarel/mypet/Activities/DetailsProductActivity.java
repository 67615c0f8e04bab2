/*
 * Shows a single product's details screen. It reads a product id from the launching intent and
 * loads the product from either a seller or a buyer endpoint, chosen by the stored user's account
 * type. The response then fills the price, discount, image slider, favorite icon, seller
 * statistics and three lists. Adding to the cart goes to the server when logged in and to the
 * local database otherwise. A one-store conflict offers to clear the cart and add again. A Timer
 * posts to a main-thread Handler to advance the image slider every four seconds until onDestroy
 * cancels it.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.androidnetworking.error.ANError;
import com.google.gson.Gson;
import com.eldarel.mypet.Adapters.HomeProductAdapter;
import com.eldarel.mypet.Adapters.HomeSliderViewPager;
import com.eldarel.mypet.Adapters.ItemListAdapter;
import com.eldarel.mypet.Adapters.RatesAdapter;
import com.eldarel.mypet.CartDB.DBUtilities;
import com.eldarel.mypet.Fragments.AddToCartBSFragment;
import com.eldarel.mypet.General.DialogCallBack;
import com.eldarel.mypet.Models.Image;
import com.eldarel.mypet.Models.ItemProductDetails;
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

/**
 * Implements OnPageChangeListener so that each page the slider selects, by swipe or by the timer,
 * moves the highlighted dot in onPageSelected.
 */
public class DetailsProductActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Mirrors the favorite state first set from the product's is_favorite field; jsonItemLike
     * flips it only after the server reports success, and its value decides which icon is shown.
     */
    private boolean isLike;
    /**
     * Product id taken from the intent bundle; it is sent with the detail request, the favorite
     * request and the add-to-cart sheet.
     */
    private int itemId;
    private PreferenceClass preferenceClass;
    private DBUtilities dbUtilities;
    private LoadingAndDialog loadingAndDialog;
    /**
     * True only when a logged-in user's account type is "store"; it selects the seller endpoint
     * and hides the buyer controls. It stays false when no user is stored.
     */
    private boolean isStore;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_product_details;
    }

    @Override
    protected String getToolBarTitle() {
        return "";
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected boolean isShowCenterTitle() {
        return false;
    }

    @BindView(R.id.htab_maincontent)
    CoordinatorLayout maincontent;
    @BindView(R.id.txt_product_name)
    TextView mTxtProductName;
    @BindView(R.id.txt_product_count)
    TextView mTxtProductCount;
    @BindView(R.id.txt_product_price)
    TextView mTxtProductPrice;
    @BindView(R.id.txt_product_old_price)
    TextView txtProductOldPrice;
    @BindView(R.id.txt_item_details)
    TextView mTxtItemDetails;
    @BindView(R.id.txt_order_count)
    TextView mTxtOrderCount;
    @BindView(R.id.txt_review_count)
    TextView mTxtReviewCount;
    @BindView(R.id.txt_rate_user_count)
    TextView mTxtRateUserCount;
    @BindView(R.id.txt_go_to_store)
    TextView mTxtGoToStore;
    @BindView(R.id.txt_rate_number)
    TextView mTxtRateNumber;
    @BindView(R.id.item_rating)
    ColorRatingBar mItemRating;
    @BindView(R.id.img_like)
    ImageView mImgLike;
    @BindView(R.id.txt_offer_percent)
    TextView mTxtOfferPercent;
    @BindView(R.id.txt_offer_date)
    TextView mTxtOfferDate;
    @BindView(R.id.linear_offer)
    LinearLayout mLinearOffer;
    @BindView(R.id.rv_products)
    RecyclerView mRvProducts;
    @BindView(R.id.rv_reviews)
    RecyclerView mRvReviews;
    @BindView(R.id.rv_similar)
    RecyclerView mRvSimilar;
    @BindView(R.id.pager_introduction)
    ViewPager pager_introduction;
    @BindView(R.id.viewPagerCountDots)
    LinearLayout pager_indicator;
    @BindView(R.id.btn_add_to_cart)
    Button btn_add_to_cart;
    @BindView(R.id.txt_similar)
    TextView txt_similar;
    /**
     * Built in setUiPageViewController with one dot per slider page, and read by onPageSelected.
     */
    private int dotsCount;
    private ImageView[] dots;

    /**
     * Index of the page the next timer tick shows; each tick moves to it and then increments it,
     * and it wraps to 0 once it reaches NUM_PAGES.
     */
    private int currentPage = 0;
    /**
     * Set to the image count in setViewPage; the auto-swipe uses it as the wrap point.
     */
    private int NUM_PAGES = 0;
    private HomeSliderViewPager mSliderAdapter;
    /**
     * One image list shared by the slider adapter and, as JSON, by ShowAllPicturesActivity; it is
     * filled with addAll when details arrive.
     */
    private ArrayList<Image> mImageResources;
    private ItemListAdapter itemListAdapter;
    private RatesAdapter reviewsAdapter;
    private HomeProductAdapter homeProductAdapter;
    /**
     * Drives the auto-swipe on a background thread; onDestroy cancels it.
     */
    private Timer swipeTimer;

    private Activity mActivity;
    /**
     * Null until setProductDetails stores the loaded item; the add-to-cart sheet receives whatever
     * it holds when the button is tapped.
     */
    private Product mProduct;
    @BindView(R.id.item_loading)
    AVLoadingIndicatorView item_loading;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come first, because it binds the views, reads itemId and sets isStore, and the
        // steps below use all three.
        ini();

        // Without a connection no request is sent, so the views keep their layout defaults and
        // only a toast appears.
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            // Each request's onFinish dismisses this loading, whether the request succeeded or
            // failed.
            loadingAndDialog.showLoading();
            if (isStore) {
                jsonGetProductDetailsSeller();
            } else {
                jsonGetProductDetails();
            }
        } else {
            StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
        }
        btn_add_to_cart.setOnClickListener(view -> AddToCartBSFragment.newInstance(itemId, mProduct).show(getSupportFragmentManager(), ""));
    }

    /**
     * Loads the buyer view of the item by itemId. On success the data is cast to
     * ItemProductDetails and bound; a failed result or a request failure shows its message in a
     * snackbar.
     */
    private void jsonGetProductDetails() {
        new ApiMethods(mActivity).jsonGetITemDetails(itemId, 1, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    setProductDetails((ItemProductDetails) responseObject.getData());
                } else {
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);
                }
            }

            @Override
            public void onFailure(Object errors, String message) {
                StaticMethods.showSnack(mActivity, message, true);
            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();
            }
        });
    }

    /**
     * Same flow as jsonGetProductDetails, but through the seller endpoint; onCreate uses it when
     * isStore is true.
     */
    private void jsonGetProductDetailsSeller() {
        new ApiMethods(mActivity).jsonGetITemDetailsSeller(itemId, 1, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    setProductDetails((ItemProductDetails) responseObject.getData());
                } else {
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);
                }
            }

            @Override
            public void onFailure(Object errors, String message) {
                StaticMethods.showSnack(mActivity, message, true);
            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();
            }
        });
    }

    /**
     * Binds every view from the response, and does it only when data is non-null. The like
     * listener at the end is attached in either case.
     */
    private void setProductDetails(ItemProductDetails data) {
        if (data != null) {
            maincontent.setVisibility(View.VISIBLE);
            Product product = data.getItem();
            mProduct = product;
            Store store = data.getSeller_info();
            mTxtProductName.setText(product.getName());
            mTxtItemDetails.setText(product.getDescription());
            if (product.getDiscount() != null) {
                // The discount is a flat amount held as text and taken off the price, so price 50
                // with discount "15" shows "35" and strikes through "50". Text that is not a number
                // throws NumberFormatException.
                mTxtProductPrice.setText((product.getPrice() - Double.parseDouble(product.getDiscount())) + " " + mActivity.getString(R.string.kdr));
                txtProductOldPrice.setText(product.getPrice() + " " + mActivity.getString(R.string.kdr));
                txtProductOldPrice.setPaintFlags(txtProductOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                mTxtProductPrice.setText(product.getPrice() + " " + mActivity.getString(R.string.kdr));
                txtProductOldPrice.setVisibility(View.GONE);
            }
            // Images must be in the list before setViewPage runs, because the adapter, the dot
            // count and NUM_PAGES are all read from this list at that point.
            mImageResources.addAll(product.getImages());
            setViewPage();
            if (product.getDiscount() != null) {
                mLinearOffer.setVisibility(View.VISIBLE);
                mTxtOfferDate.setText(getString(R.string.untill) + " " + product.getDiscount_to());
                // The percentage is discount divided by price times 100, passed through
                // decimalNumber with 1 and parsed back. Price 50 with discount "15" gives 30.
                // Price 30 with discount "10" gives 33.33 before formatting.
                double discount = (Double.valueOf(StaticMethods.decimalNumber(((Double.parseDouble(product.getDiscount()) / product.getPrice()) * 100), 1)));
                // A whole value such as 30.0 is cast to int and shows as "30". A value with a
                // fraction, such as 33.3, is shown as it stands.
                if (discount % 1 == 0) {
                    mTxtOfferPercent.setText((int) (discount) + " " + getString(R.string.discount));
                } else {
                    mTxtOfferPercent.setText((discount) + " " + getString(R.string.discount));
                }

            } else {
                mLinearOffer.setVisibility(View.GONE);
            }
            // Only 1 counts as favorited; any other value shows the plain like icon.
            if (product.getIs_favorite() == 1) {
                isLike = true;
                mImgLike.setImageResource(R.drawable.ic_add_to_wishlist);
            } else {
                isLike = false;
                mImgLike.setImageResource(R.drawable.ic_like);
            }
            // The order, product and review counts come from the seller info, not the item. The
            // review count is used twice, once with a "+" prefix and the user label.
            mTxtOrderCount.setText(String.valueOf(store.getOrder_count()));
            mTxtProductCount.setText(String.valueOf(store.getProduct_count()));
            mTxtReviewCount.setText(String.valueOf(store.getReviews_count()));
            mTxtRateUserCount.setText("+" + String.valueOf(store.getReviews_count()) + " " + getString(R.string.user));
            // The item rate feeds both the one-decimal text and the rating bar, so the two always
            // show the same value.
            mTxtRateNumber.setText(StaticMethods.decimalNumber(Double.valueOf(product.getItem_rate()), 1));
            mItemRating.setRating(Float.valueOf(product.getItem_rate()));
            // Lists the seller's other products. Tapping one opens another DetailsProductActivity
            // with that product's id in a bundle under "productId", the key ini reads.
            homeProductAdapter = new HomeProductAdapter(mActivity, data.getSeller_products());
            mRvProducts.setAdapter(homeProductAdapter);
            homeProductAdapter.setOnItemClickListener(new HomeProductAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int viewType, int position, Product _product) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("productId", _product.getId());
                    StaticMethods.openActivityWithData(mActivity, DetailsProductActivity.class, bundle, false);
                }
            });

            itemListAdapter = new ItemListAdapter(this, data.getSimilar(), false);
            mRvSimilar.setAdapter(itemListAdapter);
            itemListAdapter.setOnItemClickListener(new ItemListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int viewType, int position, int quantity, Product product) {
                    // 6 opens the item, 5 adds it to the cart
                    if (viewType == 6) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("productId", product.getId());
                        StaticMethods.openActivityWithData(mActivity, DetailsProductActivity.class, bundle, false);
                    } else if (viewType == 5) {
                        // Logged-in users add to the server cart. jsonAddToCart's onFinish
                        // dismisses the loading shown here.
                        if (StaticMethods.isLogin(mActivity)) {
                            loadingAndDialog.showLoading();
                            jsonAddToCart(product, quantity);
                        } else {// not logged in: keep the cart in the local database
                            product.setCart_quantity(quantity);
                            // A false result from the local insert leads to the replace prompt in
                            // offline mode. The cart quantity is already set on the product, so a
                            // re-insert after clearing carries it.
                            if (dbUtilities.insertProduct(product)) {
                                showDialogSuccess(getString(R.string.successfully_add_to_cart));
                            } else {
                                showDialog(quantity, product, false);

                            }
                        }
                    }
                }
            });
            reviewsAdapter = new RatesAdapter(mActivity, data.getItem_rates());
            mRvReviews.setAdapter(reviewsAdapter);

            //go to store profile
            mTxtGoToStore.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                bundle.putInt("storeId", data.getSeller_info().getUser_id());
                StaticMethods.openActivityWithData(mActivity, StoreProfileActivity.class, bundle, false);

            });

        }
        // Attached even when data was null, so the icon can send a favorite request for itemId
        // before any details are bound.
        mImgLike.setOnClickListener(view -> {
            if (ConnectionDetector.isConnectingToInternet(mActivity)) {
                // item_loading is the small indicator for the favorite call, separate from the
                // full-screen loading.
                item_loading.show();
                jsonItemLike();
            } else {
                StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
            }
        });
    }

    /**
     * Sends only itemId, with no desired state. Each successful response flips isLike and swaps
     * the icon; a failed result or request failure only shows a toast.
     */
    private void jsonItemLike() {
        new ApiMethods(mActivity).jsonAddToFavorite(itemId, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    if (isLike) {
                        isLike = false;
                        mImgLike.setImageResource(R.drawable.ic_like);

                    } else {
                        isLike = true;
                        mImgLike.setImageResource(R.drawable.ic_add_to_wishlist);

                    }
                } else {
                    StaticMethods.showToastError(responseObject.getMessage(), mActivity);
                }
            }

            @Override
            public void onFailure(Object errors, String message) {
                StaticMethods.showToastError(message, mActivity);
            }

            @Override
            public void onFinish() {
                item_loading.hide();

            }
        });
    }

    /**
     * Adds the product with a quantity to the server cart. It is reached from the similar list and
     * again from jsonDeleteAll after the server cart is cleared. Callers show the loading first.
     */
    private void jsonAddToCart(Product product, int quantity) {
        new ApiMethods(mActivity).jsonAddToCart(product.getId(), quantity, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    showDialogSuccess(responseObject.getMessage());
                } else {
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);
                }
            }

            @Override
            public void onFailure(Object errors, String message) {
                // Only a 403 failure leads to the one-store replacement prompt. Any other failure
                // shows its message, and the loading is dismissed in onFinish.
                if (((ANError) errors).getErrorCode() == 403) {
                    showDialog(quantity, product, true);
                } else {
                    StaticMethods.showSnack(mActivity, message, true);
                }
            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();
            }
        });
    }

    /**
     * Asks whether to replace the cart with this product. With isOnline true it clears the server
     * cart through jsonDeleteAll, which then re-adds the product. Otherwise it clears the local
     * database, inserts the product and reports success. Cancel only closes the dialog.
     */
    private void showDialog(int quantity, Product product, boolean isOnline) {
        StaticMethods.showWarningDialogForCart(mActivity, mActivity.getString(R.string.you_can_add_product_from_one_store), new DialogCallBack() {
            @Override
            public void onOKPress(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                if (isOnline) {
                    loadingAndDialog.showLoading();
                    jsonDeleteAll(product, quantity);
                } else {
                    dbUtilities.deleteAll();
                    dbUtilities.insertProduct(product);
                    showDialogSuccess(mActivity.getString(R.string.add_to_card));
                }
            }

            @Override
            public void onCancel(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
    }

    /**
     * Shows the success message. OK opens CartActivity and cancel just closes the dialog.
     */
    private void showDialogSuccess(String message) {
        StaticMethods.showSuccessDialogForCart(message, mActivity, new DialogCallBack() {
            @Override
            public void onOKPress(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                StaticMethods.openActivityWithoutData(mActivity, CartActivity.class, false);

            }

            @Override
            public void onCancel(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
    }

    /**
     * Empties the server cart and, only on success, repeats jsonAddToCart with the same product
     * and quantity, so the add no longer hits the one-store conflict that led here. A failed
     * result shows a snackbar and a request failure shows a toast.
     */
    private void jsonDeleteAll(Product product, int quantity) {
        new ApiMethods(mActivity).jsonDeleteAllFromCart(new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {

                if (responseObject.isSuccess()) {
                    loadingAndDialog.showLoading();
                    jsonAddToCart(product, quantity);
                } else {
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);
                }
            }

            @Override
            public void onFailure(Object errors, String message) {
                StaticMethods.showToastError(message, mActivity);
            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();


            }
        });
    }

    /**
     * One-time setup: binds the views, creates helpers, reads the product id, applies the
     * account-type visibility and assigns layout managers to the three lists.
     */
    private void ini() {
        // Must run before any view field is used, because every @BindView field is null until it
        // does.
        ButterKnife.bind(this);
        loadingAndDialog = new LoadingAndDialog(this);
        mActivity = this;
        preferenceClass = new PreferenceClass(this);
        mImageResources = new ArrayList<>();

        dbUtilities=new DBUtilities(mActivity);

        OnImgBackItemClickListener(this::finish);
        item_loading.hide();

        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra("bundle");
            // A missing id reads as 0, which shows an error toast and finishes the activity.
            itemId = bundle.getInt("productId");
            if (itemId == 0) {
                StaticMethods.showToastError(getString(R.string.error_in_data), mActivity);
                finish();
            }
        }
        // A user id of 0 means nobody is logged in. The views then keep their layout visibility
        // and isStore stays false, so the buyer endpoint is used.
        if (preferenceClass.getUser().getId() != 0) {
            if (preferenceClass.getUser().getAccount_type().equals("store")) {
                isStore = true;
                btn_add_to_cart.setVisibility(View.GONE);
                mImgLike.setVisibility(View.GONE);
                mTxtGoToStore.setVisibility(View.GONE);
                mRvSimilar.setVisibility(View.GONE);
                txt_similar.setVisibility(View.GONE);

            } else {
                isStore = false;
                btn_add_to_cart.setVisibility(View.VISIBLE);
                mImgLike.setVisibility(View.VISIBLE);
                mTxtGoToStore.setVisibility(View.VISIBLE);
                mRvSimilar.setVisibility(View.VISIBLE);
                txt_similar.setVisibility(View.VISIBLE);

            }
        }
        // Seller products scroll horizontally, similar items form a two-column grid, and reviews
        // form a vertical list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        mRvProducts.setLayoutManager(layoutManager);
        mRvProducts.setHasFixedSize(true);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2, LinearLayoutManager.VERTICAL, false);
        mRvSimilar.setLayoutManager(gridLayoutManager);
        mRvSimilar.setHasFixedSize(true);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mRvReviews.setLayoutManager(layoutManager2);
        mRvReviews.setHasFixedSize(true);
    }

    /**
     * Builds the image slider from mImageResources, links image taps to the full gallery, builds
     * the dots and starts the auto-swipe timer.
     */
    private void setViewPage() {
        mSliderAdapter = new HomeSliderViewPager(mActivity, mImageResources);
        pager_introduction.setAdapter(mSliderAdapter);
        pager_introduction.setCurrentItem(currentPage);
        pager_introduction.addOnPageChangeListener(this);

        if (mSliderAdapter != null) {
            mSliderAdapter.setOnItemClickListener(new HomeSliderViewPager.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int viewType, int position, Image image) {
                    Intent intent = new Intent(mActivity, ShowAllPicturesActivity.class);
                    intent.putExtra("images", new Gson().toJson(mImageResources));
                    // The gallery receives all images as JSON plus the tapped position under "p".
                    intent.putExtra("p", position);
                    startActivity(intent);
                }
            });
        }
        setUiPageViewController();
        // Read after the dots are built; the timer below treats this value as the wrap point.
        NUM_PAGES = mImageResources.size();
        // Auto start of viewpager
        final Handler handler = new Handler();
        // Runs on the main thread through the Handler, because view changes cannot be made from
        // the Timer's own thread. With 3 images the ticks show pages 0, 1 and 2. After page 2
        // currentPage is 3, which equals NUM_PAGES, so the next tick resets it and shows page 0.
        Runnable Update = () -> {
            if (currentPage == NUM_PAGES) {
                currentPage = 0;
            }
            if (pager_introduction != null) {
                pager_introduction.setCurrentItem(currentPage++, true);
            }
        };
        swipeTimer = new Timer();
        // Waits 4000 ms before the first tick and repeats every 4000 ms after it.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 4000, 4000);
    }

    /**
     * Adds one unselected dot per adapter page to the indicator with 4-pixel side margins, then
     * marks the first dot as selected.
     */
    private void setUiPageViewController() {
        dotsCount = mSliderAdapter.getCount();
        dots = new ImageView[dotsCount];

        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(mActivity);
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(4, 0, 4, 0);
            pager_indicator.addView(dots[i], params);
        }

        // With no images the array is empty, and dots[0] would be out of range.
        if (dotsCount > 0)
            dots[0].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
    }

    @Override
    protected void onDestroy() {
        // Stops the Timer thread so no more ticks are posted to the Handler after the screen is
        // gone.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_product, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Every menu item except share finishes the activity; share is left to the superclass.
        if (id != R.id.nav_share) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Required by the interface and not needed here, since dots change only when a page is
     * selected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Resets every dot, then highlights the selected page. Position stays within dotsCount
        // because the pages and the dots both come from the same adapter count.
        for (int i = 0; i < dotsCount; i++) {
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
        }

        dots[position].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
