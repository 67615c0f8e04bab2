/*
 * Shows one store's products in a two-column grid, filtered by category, subcategory and pet tab
 * rows, with paged loading and add-to-cart. onCreateView calls ini to bind views and build state,
 * then sends two requests to the same endpoint: getCatAndSubCat, with every filter at 0, to build
 * the tab rows, and getProducts for the first product page. Tab selections store the chosen filter
 * in fields and call refreshData, which clears the list and reloads page 1; once ten products are
 * listed, scrolling appends a placeholder and fetches the next page. Guests add to a local cart
 * database and logged-in users add through the server, and a conflict on either path offers to
 * empty the cart and add again.
 */
package com.eldarel.mypet.Fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.androidnetworking.error.ANError;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.eldarel.mypet.Activities.CartActivity;
import com.eldarel.mypet.Activities.DetailsProductActivity;
import com.eldarel.mypet.Adapters.ItemStoreListAdapter;
import com.eldarel.mypet.CartDB.DBUtilities;
import com.eldarel.mypet.General.DialogCallBack;
import com.eldarel.mypet.Models.Category;
import com.eldarel.mypet.Models.Pets;
import com.eldarel.mypet.Models.Product;
import com.eldarel.mypet.Models.StoreProduct;
import com.eldarel.mypet.Models.SubCategory;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.LoadingAndDialog;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.Utilities.getCartCount;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

import java.util.ArrayList;

public class StoreProductFragment extends Fragment {

    @BindView(R.id.tabs_category)
    TabLayout tabsCategory;
    @BindView(R.id.tabs_sub_category)
    TabLayout tabsSubCategory;
    @BindView(R.id.tabs_pet)
    TabLayout tabsPet;
    @BindView(R.id.rv_products)
    RecyclerView rv_products;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    /**
     * Store whose products are listed; ini reads it from the "storeId" argument, and it stays 0
     * when the fragment has no arguments.
     */
    private int storeId = 0;
    private Unbinder unbinder;
    /**
     * Current filters; getProducts sends a null filter as id 0. selectedCat stays null until a
     * category tab is tapped, even though the first category's subcategories are shown at start.
     */
    private Category selectedCat;
    private Pets selectedPet;
    private SubCategory selectSubCategory;
    private ArrayList<Product> productArrayList;
    private ItemStoreListAdapter itemListAdapter;
    /**
     * Next page to request; refreshData and onResume reset it to 1, and only the load-more
     * listener increments it.
     */
    private int page = 1;
    /**
     * Every getProducts call sets this true, and only opening product details sets it false, so
     * onResume reloads page 1 on return from the details screen but not after other pauses.
     */
    private boolean isSendRequest;
    private DBUtilities dbUtilities;
    /**
     * Runs the delayed load-more; onDestroyView clears its queue.
     */
    private Handler handler;
    private Activity mActivity;
    private getCartCount getCartCount;
    private LoadingAndDialog loadingAndDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_product, container, false);
        ini(view);
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            getCatAndSubCat();
            getProducts(false);
        } else {
            StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
            progress.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
        }
        return view;
    }

    private void getCatAndSubCat() {
        // Only the categories and pets in this reply are used; the products list is loaded
        // separately by getProducts.
        new ApiMethods(mActivity).jsonGetStoreProducts(page, storeId, 0, 0, 0, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject response) {
                // Unbinding sets the bound views to null, so a reply that arrives after
                // onDestroyView returns here instead of touching views.
                if (progress == null) {
                    return;
                }
                if (response.isSuccess()) {
                    setCatData((StoreProduct) response.getData());
                } else {
                    StaticMethods.showSnack(mActivity, response.getMessage(), true);
                }
            }

            @Override
            public void onFailure(Object object, String errorMessage) {
                StaticMethods.showSnack(mActivity, errorMessage, true);
            }

            @Override
            public void onFinish() {
                if (progress == null) {
                    return;
                }
                progress.setVisibility(View.GONE);
                txtNoData.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement getCartCount; any other host fails here with a
        // ClassCastException.
        getCartCount = ((getCartCount) context);
    }

    @Override
    public void onDestroyView() {
        // Removing pending posts keeps a delayed load-more from running after the views are
        // unbound.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Builds the three tab rows from the reply; a null reply hides all three. Tabs are added
     * before the listeners are attached, so filling the rows does not call refreshData, and the
     * subcategory row starts with the first category's subcategories.
     */
    private void setCatData(StoreProduct data) {
        if (data != null) {
            // Only the category row is cleared first; subcategory and pet tabs are appended to
            // whatever those rows already hold.
            tabsCategory.removeAllTabs();
            for (Category category : data.getCategories()) {
                tabsCategory.addTab(tabsCategory.newTab().setText(category.getName()));
            }
            if (data.getCategories().size() > 0) {
                Category category1 = data.getCategories().get(0);
                for (SubCategory subCategory : category1.getSub_categories()) {
                    tabsSubCategory.addTab(tabsSubCategory.newTab().setText(subCategory.getName()));
                }
            }
            tabsCategory.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Tab positions match list indexes because the tabs were added in list order.
                    selectedCat = data.getCategories().get(tab.getPosition());
                    tabsSubCategory.removeAllTabs();
                    for (SubCategory subCategory : selectedCat.getSub_categories()) {
                        tabsSubCategory.addTab(tabsSubCategory.newTab().setText(subCategory.getName()));
                    }
                    // A category without subcategories hides the second row, drops the old
                    // subcategory filter and reloads here.
                    if (selectedCat.getSub_categories().size() == 0) {
                        tabsSubCategory.setVisibility(View.GONE);
                        selectSubCategory = null;
                        refreshData();
                    } else {
                        tabsSubCategory.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            tabsSubCategory.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The subcategory is recorded only when a category has been tapped and the
                    // position exists in its list; otherwise the previous value is kept and the
                    // list reloads anyway.
                    if (selectedCat != null) {
                        if (selectedCat.getSub_categories().size() > tab.getPosition()) {
                            selectSubCategory = selectedCat.getSub_categories().get(tab.getPosition());
                        }
                    }
                    refreshData();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            for (Pets pet : data.getPets()) {
                tabsPet.addTab(tabsPet.newTab().setText(pet.getName()));
            }
            tabsPet.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Picking a pet keeps the category and subcategory filters and reloads page 1.
                    selectedPet = data.getPets().get(tab.getPosition());
                    refreshData();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            // An empty list hides its row; the subcategory row is hidden only by the category
            // listener or by a null reply.
            if (data.getCategories().size() == 0) {
                tabsCategory.setVisibility(View.GONE);
            }
            if (data.getPets().size() == 0) {
                tabsPet.setVisibility(View.GONE);
            }
        } else {
            tabsCategory.setVisibility(View.GONE);
            tabsSubCategory.setVisibility(View.GONE);
            tabsPet.setVisibility(View.GONE);

        }
    }

    private void getProducts(boolean isLoadMore) {
        // Marks a request as sent so that onResume does not start a second load.
        isSendRequest = true;
        // Unselected filters go out as 0; for example, category 4 with no subcategory or pet sends
        // (page, storeId, 4, 0, 0).
        new ApiMethods(mActivity).jsonGetStoreProducts(page, storeId, selectedCat != null ? selectedCat.getId() : 0,
                selectSubCategory != null ? selectSubCategory.getId() : 0, selectedPet != null ? selectedPet.getId() : 0, new UniversalCallBack() {
                    @Override
                    public void onResponse(ResponseObject response) {
                        if (progress == null) {
                            return;
                        }
                        if (response.isSuccess()) {
                            setProductData((StoreProduct) response.getData());
                        } else {
                            StaticMethods.showSnack(mActivity, response.getMessage(), true);
                        }
                    }

                    @Override
                    public void onFailure(Object object, String errorMessage) {
                        StaticMethods.showSnack(mActivity, errorMessage, true);
                    }

                    @Override
                    public void onFinish() {
                        if (progress == null) {
                            return;
                        }
                        progress.setVisibility(View.GONE);
                        txtNoData.setVisibility(View.GONE);
                        // Example: 10 products plus the null placeholder give size 11, so index 10
                        // is removed and position 10 is reported, and setLoaded lets the adapter
                        // fire the load-more listener again. At size 1 or 0 nothing is removed and
                        // setLoaded is not called.
                        if (isLoadMore) {
                            // remove the loading placeholder appended for the next page
                            if ((productArrayList.size() - 1) > 0) {
                                productArrayList.remove(productArrayList.size() - 1);
                                itemListAdapter.notifyItemRemoved(productArrayList.size());
                                itemListAdapter.setLoaded();
                            }
                        }

                    }
                });
    }

    private void setProductData(StoreProduct storeProduct) {
        // Items are appended, so page 1 must start from an empty list; refreshData and onResume
        // clear it before they request. An empty or missing page shows the no-data text, even when
        // earlier pages are still listed.
        if (storeProduct.getProducts() != null && (storeProduct.getProducts().getData().size() > 0)) {
            txtNoData.setVisibility(View.GONE);
            progress.setVisibility(View.GONE);
            productArrayList.addAll(storeProduct.getProducts().getData());
            itemListAdapter.notifyDataSetChanged();
            // The listener is set only once at least ten items are listed. Each time it fires, it
            // waits 1000 ms, appends a null placeholder, advances page and requests that page.
            if (productArrayList.size() >= 10) {
                itemListAdapter.setOnLoadMoreListener(() -> handler.postDelayed(() -> {
                    if (mActivity != null) {
                        productArrayList.add(null);
                        itemListAdapter.notifyItemInserted(productArrayList.size() - 1);
                        page++;
                        getProducts(true);
                    }
                }, 1000));
            }
        } else {
            txtNoData.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
        }
    }

    private void ini(View view) {
        // Must run first: ButterKnife fills the view fields used below and returns the Unbinder
        // that onDestroyView releases.
        unbinder = ButterKnife.bind(this, view);
        mActivity = getActivity();
        loadingAndDialog = new LoadingAndDialog(mActivity);
        productArrayList = new ArrayList<>();
        dbUtilities = new DBUtilities(mActivity);
        handler = new Handler();
        if (getArguments() != null) {
            storeId = getArguments().getInt("storeId");
        }

        // Two columns, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2, RecyclerView.VERTICAL, false);
        rv_products.setHasFixedSize(true);
        rv_products.setLayoutManager(gridLayoutManager);
        itemListAdapter = new ItemStoreListAdapter(mActivity, productArrayList, rv_products);
        rv_products.setAdapter(itemListAdapter);

        // id 6 opens the product details, id 5 adds the product to the cart
        itemListAdapter.setOnItemClickListener((View view1, int id, int pos, int quantity, Product product) -> {
            // The JSON round trip gives a separate Product, so setting its cart quantity leaves
            // the listed item unchanged.
            String json = new Gson().toJson(product);
            Product cartProduct = new Gson().fromJson(json, Product.class);
            if (id == 6) {
                // Clearing the flag makes onResume reload page 1 on return from the details
                // screen.
                isSendRequest = false;
                Bundle bundle = new Bundle();
                bundle.putInt("productId", product.getId());
                StaticMethods.openActivityWithData(mActivity, DetailsProductActivity.class, bundle, false);
            } else if (id == 5) {
                // Guests keep the cart in the local database. A false insert is treated as a cart
                // conflict and opens the replace dialog with isOnline false.
                if (!StaticMethods.isLogin(mActivity)) {
                    cartProduct.setCart_quantity(quantity);
                    if (dbUtilities.insertProduct(cartProduct)) {
                        getCartCount.getBudget();
                        showDialogSuccess(mActivity.getString(R.string.add_to_card));
                    } else {
                        showDialog(quantity, cartProduct, false);
                    }
                } else {
                    // The loading indicator shown here is dismissed in jsonAddToCart's onFinish.
                    loadingAndDialog.showLoading();
                    jsonAddToCart(cartProduct, quantity);
                }
            }
        });
    }

    /**
     * OK opens the cart screen; cancel only closes the dialog.
     */
    private void showDialogSuccess(String message) {
        StaticMethods.showSuccessDialogForCart(message, mActivity, new DialogCallBack() {
            @Override
            public void onOKPress(SweetAlertDialog dialog) {
                dialog.dismissWithAnimation();
                StaticMethods.openActivityWithoutData(mActivity, CartActivity.class, false);
            }

            @Override
            public void onCancel(SweetAlertDialog dialog) {
                dialog.dismissWithAnimation();
            }
        });
    }

    /**
     * Logged-in add: a success shows the server's message in the cart dialog, and a failure shows
     * a snack unless it is the 403 case below.
     */
    private void jsonAddToCart(Product cartProduct, int quantity) {
        new ApiMethods(mActivity).jsonAddToCart(cartProduct.getId(), quantity, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject response) {
                if (response.isSuccess()) {
                    showDialogSuccess(response.getMessage());
                } else {
                    StaticMethods.showSnack(mActivity, response.getMessage(), true);
                }
            }

            @Override
            public void onFailure(Object object, String errorMessage) {
                // A 403 offers to replace the cart; any other failure shows its message.
                if (((ANError) object).getErrorCode() == 403) {
                    showDialog(quantity, cartProduct, true);
                } else {
                    StaticMethods.showSnack(mActivity, errorMessage, true);
                }
            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();
            }
        });
    }

    /**
     * Asks whether to empty the cart, with a message saying products can come from one store only.
     * isOnline picks the path: true clears the server cart and retries the add through
     * jsonDeleteAll, false clears the local database and inserts there.
     */
    private void showDialog(int quantity, Product cartProduct, boolean isOnline) {
        StaticMethods.showWarningDialogForCart(mActivity, mActivity.getString(R.string.you_can_add_product_from_one_store), new DialogCallBack() {
            @Override
            public void onOKPress(SweetAlertDialog dialog) {
                dialog.dismiss();
                if (isOnline) {
                    loadingAndDialog.showLoading();
                    jsonDeleteAll(cartProduct, quantity);
                } else {
                    // The local path needs no server call, so the cart count and success dialog
                    // follow at once.
                    dbUtilities.deleteAll();
                    dbUtilities.insertProduct(cartProduct);
                    getCartCount.getBudget();
                    showDialogSuccess(mActivity.getString(R.string.add_to_card));
                }
            }

            @Override
            public void onCancel(SweetAlertDialog dialog) {
                dialog.dismissWithAnimation();
            }
        });
    }

    /**
     * Second step of the online replace: on success the add is retried with the same product and
     * quantity, and a 403 on that retry opens the dialog again.
     */
    private void jsonDeleteAll(Product cartProduct, int quantity) {
        new ApiMethods(mActivity).jsonDeleteAllFromCart(new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject response) {
                if (response.isSuccess()) {
                    loadingAndDialog.showLoading();
                    jsonAddToCart(cartProduct, quantity);
                } else {
                    StaticMethods.showSnack(mActivity, response.getMessage(), true);
                }
            }

            @Override
            public void onFailure(Object object, String errorMessage) {
                StaticMethods.showToastError(errorMessage, mActivity);
            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();
            }
        });
    }

    /**
     * Builds a new fragment rather than configuring this one, so it is called on an existing
     * instance; ini reads the same "storeId" key.
     */
    public StoreProductFragment getInstance(int storeId) {
        StoreProductFragment fragment = new StoreProductFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("storeId", storeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mActivity != null) {
            // Skipped while isSendRequest is true, which covers the first resume after
            // onCreateView when online.
            if (!isSendRequest) {
                productArrayList.clear();
                itemListAdapter.notifyDataSetChanged();
                txtNoData.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
                page = 1;
                getProducts(false);
            }
        }
    }

    /**
     * Same reset as onResume, but it ignores isSendRequest: it clears the items, shows progress
     * and loads page 1 with the current filters. Nothing happens when there is no activity.
     */
    private void refreshData() {
        if (mActivity != null) {
            productArrayList.clear();
            itemListAdapter.notifyDataSetChanged();
            txtNoData.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
            page = 1;
            getProducts(false);
        }
    }
}
