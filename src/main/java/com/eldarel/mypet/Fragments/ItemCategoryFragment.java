/*
 * Shows a two-column grid of products for one category and pet, loaded page by page from the API,
 * with search-as-you-type, pull-to-refresh, a sort and pet filter picked in FilterActivity, and
 * add-to-cart. Every reset path (search text, refresh, filter result) clears the shared list, sets
 * page back to 1 and calls getProduct(false). Scrolling to the end appends a null entry,
 * increments page and calls getProduct(true). requestSeq tags each fresh load, and onResponse and
 * onFinish of an older load do nothing. Add-to-cart writes to the local database when logged out
 * and to the API when logged in, and a warning dialog offers to clear the cart when the product is
 * refused.
 */
package com.eldarel.mypet.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.androidnetworking.error.ANError;
import com.google.gson.Gson;
import com.eldarel.mypet.Activities.CartActivity;
import com.eldarel.mypet.Activities.DetailsProductActivity;
import com.eldarel.mypet.Activities.FilterActivity;
import com.eldarel.mypet.Adapters.ItemListAdapter;
import com.eldarel.mypet.CartDB.DBUtilities;
import com.eldarel.mypet.General.DialogCallBack;
import com.eldarel.mypet.Models.Product;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.LoadingAndDialog;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

import java.util.ArrayList;

public class ItemCategoryFragment extends Fragment {

    @BindView(R.id.rv_products)
    RecyclerView rv_products;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    @BindView(R.id.txt_filter)
    TextView txtFilter;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    private Unbinder unbinder;
    private Activity mActivity;
    /**
     * type and petId come from the fragment arguments, and a filter result can replace petId; page
     * is 1-based and returns to 1 on every fresh load.
     */
    private int type, page = 1, petId = 0;
    private ItemListAdapter itemListAdapter;
    private ArrayList<Product> productArrayList;
    private Handler handler;
    private LoadingAndDialog loadingAndDialog;
    private DBUtilities dbUtilities;
    /**
     * Stays empty until FilterActivity returns a sort name, and is then sent with every product
     * request.
     */
    private String orderBy = "";
    /**
     * Current search text sent with each request; pull-to-refresh resets it to empty.
     */
    private String strSearch = "";
    /**
     * Incremented by each fresh load and by onDestroyView, so callbacks that captured an older
     * value can tell they are stale.
     */
    private int requestSeq;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_category, container, false);
        ini(view);
        // The first load runs only with a connection; without one the spinner is hidden and the
        // empty-state text is shown instead.
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            getProduct(false);
        } else {
            StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
            progress.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
        }
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke restarts from page 1 and empties the list first, so results for
                // the new text are not appended to those of the old text.
                page = 1;
                productArrayList.clear();
                itemListAdapter.notifyDataSetChanged();
                progress.setVisibility(View.VISIBLE);
                txtNoData.setVisibility(View.GONE);
                strSearch = charSequence.toString();
                // A fresh load bumps requestSeq, so a response still pending for the previous
                // keystroke is ignored when it arrives.
                getProduct(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        txtFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, FilterActivity.class);
                // Request code 22 is the value checked in onActivityResult to apply the chosen
                // filter.
                startActivityForResult(intent, 22);
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mActivity != null) {
                    productArrayList.clear();
                    itemListAdapter.notifyDataSetChanged();
                    page = 1;
                    // Refresh removes the search filter from the query, but the text shown in
                    // editSearch is left unchanged.
                    strSearch = "";
                    txtNoData.setVisibility(View.GONE);
                    progress.setVisibility(View.VISIBLE);
                    getProduct(false);
                }
            }
        });
        return view;
    }

    /**
     * method to get all products of category
     *
     * @param isLoadMore status of load more
     */
    private void getProduct(boolean isLoadMore) {
        // A fresh load takes a new id and a load-more reuses the current one, so a page request
        // stays valid only until the next fresh load. Example: requestSeq is 3 and a load-more
        // with id 3 is in flight; typing a letter sets it to 4, and the id-3 response is then
        // dropped.
        final int requestId = isLoadMore ? requestSeq : ++requestSeq;
        new ApiMethods(mActivity).jsonGetCategoryProduct(page, type, orderBy, petId, strSearch, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                // A response to a superseded request must not add products to a list that was
                // cleared for a newer query.
                if (requestId != requestSeq) {
                    return;
                }

                if (responseObject.isSuccess()) {
                    // The response data is cast to a product list and appended, so earlier pages
                    // stay in place and the adapter sees the same list object.
                    productArrayList.addAll((ArrayList<Product>) responseObject.getData());
                    setProductData();
                } else {
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);
                }

            }

            @Override
            public void onFailure(Object error, String message) {
                // Failures are not checked against requestSeq, so a failed stale request still
                // shows its message.
                StaticMethods.showSnack(mActivity, message, true);
            }

            @Override
            public void onFinish() {
                // A stale load-more still clears the adapter's loading flag so that scrolling can
                // trigger another page. Nothing else on screen is touched, which also covers
                // callbacks that arrive after the view is destroyed.
                if (requestId != requestSeq) {
                    if (isLoadMore) {
                        itemListAdapter.setLoaded();
                    }
                    return;
                }
                progress.setVisibility(View.GONE);
                txtNoData.setVisibility(View.GONE);
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                // remove the loading indicator added for load more
                if (isLoadMore) {
                    // Needs at least two entries, so with one element nothing is removed and
                    // setLoaded is not called.
                    if (productArrayList.size() - 1 > 0) {
                        productArrayList.remove(productArrayList.size() - 1);
                        itemListAdapter.notifyItemRemoved(productArrayList.size());
                        itemListAdapter.setLoaded();
                    }
                }
            }
        });
    }

    /**
     * set data in adapter
     */
    private void setProductData() {
        // Runs after every successful page. An empty list after a fresh load shows the empty-state
        // text, and the click listener is registered again each time.
        if (productArrayList.size() > 0) {
            itemListAdapter.notifyDataSetChanged();
            itemListAdapter.setOnItemClickListener(new ItemListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int viewType, int pos, int quantity, Product product) {
                    // Item clicks of view type 6 open the product details with its id, and clicks
                    // of view type 5 add the product to the cart with the chosen quantity.
                    if (viewType == 6) {
                        // click in item will go to details product
                        Bundle bundle = new Bundle();
                        bundle.putInt("productId", product.getId());
                        StaticMethods.openActivityWithData(mActivity, DetailsProductActivity.class, bundle, false);

                    } else if (viewType == 5) {
                        // check if user not login will save in database only
                        if (!StaticMethods.isLogin(mActivity)) {
                            // The quantity is stored on the product, then a Gson serialise and
                            // parse round trip gives a separate Product instance to insert into
                            // the database.
                            product.setCart_quantity(quantity);
                            String json = new Gson().toJson(product);
                            boolean isProduct = dbUtilities.insertProduct(new Gson().fromJson(json, Product.class));
                            // When the insert returns false, the warning dialog is shown in
                            // database mode, which offers to empty the local cart and insert
                            // again.
                            if (isProduct) {
                                showDialogSuccess(mActivity.getString(R.string.add_to_card));
                            } else {
                                showDialog(quantity, product, false);
                            }
                        } else {
                            loadingAndDialog.showLoading(); // show loading

                            // if user login in app we will send api request
                            jsonAddToCart(product, quantity);
                        }
                    }
                }
            });

            // Load-more is set up only once the list holds 10 or more products, so a first page
            // with fewer items never gets the listener.
            if (productArrayList.size() >= 10) {
                // The next page is requested after a 1000 ms delay on the fragment's handler, and
                // onDestroyView removes this post if it is still pending.
                itemListAdapter.setOnLoadMoreListener(() -> handler.postDelayed(() -> {
                    if (mActivity != null) {
                        // add null , so the adapter will check view_type and show progress bar at bottom
                        productArrayList.add(null);
                        // The null entry is placed at the end so the adapter draws its bottom
                        // progress row before the request is sent.
                        itemListAdapter.notifyItemInserted(productArrayList.size() - 1);

                        // page is incremented before the call because getProduct reads the field
                        // when it builds the request.
                        page++;
                        getProduct(true);
                    }

                }, 1000));
            }
        } else {
            txtNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * method to show dialog when user must clear cart data before add product
     *
     * @param quantity   quantity value
     * @param product    product object
     * @param isFromnapi status of list if from api or database
     */
    private void showDialog(int quantity, Product product, boolean isFromnapi) {
        // On OK, API mode clears the server cart and then adds the product again, while database
        // mode deletes all local rows and inserts the product directly.
        StaticMethods.showWarningDialogForCart(mActivity, mActivity.getString(R.string.you_can_add_product_from_one_store), new DialogCallBack() {
            @Override
            public void onOKPress(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                if (isFromnapi) {
                    loadingAndDialog.showLoading();
                    jsonDeleteAll(product, quantity);
                } else {
                    dbUtilities.deleteAll(); // delete all product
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
     * method to show dialog after add product success
     *
     * @param sTitle title
     */
    private void showDialogSuccess(String sTitle) {
        StaticMethods.showSuccessDialogForCart(sTitle, mActivity, new DialogCallBack() {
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
     * method to delete all products from cart
     *
     * @param product  product object
     * @param quantity quantity value
     */
    private void jsonDeleteAll(Product product, int quantity) {
        // Clears the server-side cart, and only on success re-sends the pending product and
        // quantity through jsonAddToCart.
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
            public void onFailure(Object error, String message) {
                StaticMethods.showToastError(message, mActivity);
            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();

            }
        });
    }

    /**
     * method to add product to cart
     *
     * @param product  product object
     * @param quantity quantity value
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
            public void onFailure(Object error, String message) {
                // An HTTP 403 from the add call opens the warning dialog in API mode, which offers
                // to empty the server cart first. The error object is cast to ANError without a
                // type check.
                if (((ANError) error).getErrorCode() == 403) {
                    showDialog(quantity, product, true);
                } else {
                    StaticMethods.showToastError(message, mActivity);
                }
            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();

            }
        });
    }

    private void ini(View view) {
        // Binding must happen before any field view is used, and the returned Unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        mActivity = getActivity();
        loadingAndDialog = new LoadingAndDialog(mActivity);
        productArrayList = new ArrayList<>();
        // The Handler is made during onCreateView, so it posts to the main thread's looper.
        handler = new Handler();
        dbUtilities = new DBUtilities(mActivity);
        // Without arguments, type and petId stay at their default of 0.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            petId = getArguments().getInt("petId");
        }
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mActivity, 2, RecyclerView.VERTICAL, false);
        rv_products.setHasFixedSize(true);
        rv_products.setLayoutManager(linearLayoutManager);
        // The adapter is given the same list object, so every later add, remove or clear followed
        // by a notify call updates the grid.
        itemListAdapter = new ItemListAdapter(getActivity(), productArrayList, rv_products, false);
        rv_products.setAdapter(itemListAdapter);
        rv_products.setNestedScrollingEnabled(false);
    }

    @Override
    public void onDestroyView() {
        // Pending load-more posts are removed and requestSeq is bumped before unbinding, so work
        // that arrives late skips the views that are about to be released.
        handler.removeCallbacksAndMessages(null);
        requestSeq++;
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Builds a new fragment with type and petId in its arguments, where ini reads them back; the
     * instance it is called on plays no part.
     */
    public ItemCategoryFragment getInstance(int type, int petId) {
        ItemCategoryFragment itemCategoryFragment = new ItemCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("petId", petId);
        itemCategoryFragment.setArguments(bundle);
        return itemCategoryFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 22) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // A filter result replaces orderBy and petId (a missing "pet" extra gives 0)
                    // and reloads from page 1, while keeping the current search text.
                    orderBy = data.getStringExtra("sortName");
                    petId = data.getIntExtra("pet", 0);
                    productArrayList.clear();
                    itemListAdapter.notifyDataSetChanged();
                    progress.setVisibility(View.VISIBLE);
                    txtNoData.setVisibility(View.GONE);
                    page = 1;
                    getProduct(false);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
