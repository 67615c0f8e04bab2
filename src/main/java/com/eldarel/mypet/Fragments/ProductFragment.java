/*
 * Shows a two-column grid of products loaded page by page, either from a search request (type 1)
 * or from the wish list (any other type), with pull-to-refresh, delayed load-more and a debounced
 * search entry point. onCreateView calls ini to bind views and build the shared list and adapter,
 * then getJsonData picks the request by type. Each response appends to productArrayList, and
 * setData then installs the item-click and load-more listeners. A click opens details, adds to the
 * cart (local database when logged out, server when logged in, with a one-store warning that can
 * empty the cart first) or calls the favorite endpoint and drops the row.
 */
package com.eldarel.mypet.Fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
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

public class ProductFragment extends Fragment {

    @BindView(R.id.rv_products)
    RecyclerView rv_products;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Binding returned by ButterKnife.bind in ini; its unbind nulls the four view fields.
     */
    private Unbinder unbinder;
    private Activity mActivity;
    /**
     * The same list instance is handed to the adapter in ini, so every change here must be
     * followed by a notify call; load-more appends a null entry while a page request runs.
     */
    private ArrayList<Product> productArrayList;
    private ItemListAdapter itemListAdapter;
    /**
     * 1-based page sent to both list requests; reset to 1 by refresh, setSearch and onResume, and
     * incremented before each load-more request.
     */
    private int page = 1;
    /**
     * Created in ini on the thread running onCreateView; used for the 1000 ms load-more delay and
     * the 400 ms search debounce.
     */
    private Handler handler;
    private Runnable searchRunnable;
    private LoadingAndDialog loadingAndDialog;
    private DBUtilities dbUtilities;
    /**
     * Search text, empty until setSearch runs; getJsonData also passes it to the wish-list
     * request.
     */
    private String str = "";
    /**
     * Read from the "type" argument; 1 selects search, anything else the wish list, and it stays 0
     * when there are no arguments.
     */
    private int type;
    /**
     * Set true by every getJsonData call and false only when details are opened, so onResume
     * reloads after returning from details. When offline at creation getJsonData is skipped, so it
     * stays false and the first onResume still sends a request.
     */
    private boolean isSendRequest;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_result, container, false);
        // Must run first: it creates the list, adapter and handler and reads type, all of which
        // the request path uses.
        ini(view);
        if (ConnectionDetector.isConnectingToInternet(mActivity))
            getJsonData(false);
        else {
            StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
            if (progress != null)
                progress.setVisibility(View.GONE);
            if (txtNoData != null)
                txtNoData.setVisibility(View.VISIBLE);

        }

        // Pull-to-refresh clears the grid and reloads from page 1.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mActivity != null) {
                    productArrayList.clear();
                    itemListAdapter.notifyDataSetChanged();
                    page = 1;
                    txtNoData.setVisibility(View.GONE);
                    progress.setVisibility(View.VISIBLE);
                    getJsonData(false);
                }
            }
        });
        return view;
    }

    private void getJsonData(boolean isShowMore) {
        isSendRequest = true;
        if (type == 1) {
            getSearchResult(str, isShowMore);
        } else {
            getWishList(isShowMore);
        }
    }

    /**
     * The str parameter hides the field; setSearch passes the text of its own call, getJsonData
     * passes the field.
     */
    private void getSearchResult(String str, boolean isMorePage) {
        new ApiMethods(mActivity).jsonGetSearch(page, str, 1, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    // When page is 1 at response time the rows are replaced rather than appended.
                    if (page == 1)
                        productArrayList.clear();
                    // Unchecked cast: the data of this response is taken to be an ArrayList of
                    // Product.
                    productArrayList.addAll((ArrayList<Product>) responseObject.getData());
                    setData();
                } else
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);

            }

            @Override
            public void onFailure(Object response, String message) {
                StaticMethods.showSnack(mActivity, message, true);
            }

            @Override
            public void onFinish() {
                if (swipeRefresh.isRefreshing())
                    swipeRefresh.setRefreshing(false);
                progress.setVisibility(View.GONE);
                txtNoData.setVisibility(View.GONE);

                // Only for load-more calls and only when the list holds at least two entries:
                // removes the last entry and calls setLoaded on the adapter. With 21 entries,
                // index 20 is removed.
                if (isMorePage && productArrayList.size() - 1 > 0) {
                    productArrayList.remove(productArrayList.size() - 1);
                    itemListAdapter.notifyItemRemoved(productArrayList.size());
                    itemListAdapter.setLoaded();
                }
            }
        });
    }

    /**
     * Unlike the search callback, this one never clears on page 1, so callers must clear the list
     * before a page-1 request.
     */
    private void getWishList(boolean isMorePage) {
        new ApiMethods(mActivity).jsonGetProductWishList(page, 1, str, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    productArrayList.addAll((ArrayList<Product>) responseObject.getData());
                    setData();
                } else
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);
            }

            @Override
            public void onFailure(Object response, String message) {
                StaticMethods.showSnack(mActivity, message, true);
            }

            @Override
            public void onFinish() {
                // Views are checked for null here because the response can arrive after the
                // binding has been cleared.
                if (mActivity != null) {
                    if (swipeRefresh.isRefreshing())
                        swipeRefresh.setRefreshing(false);
                    if (progress != null)
                        progress.setVisibility(View.GONE);
                    if (txtNoData != null)
                        txtNoData.setVisibility(View.GONE);
                    if (isMorePage && productArrayList.size() - 1 > 0) {
                        productArrayList.remove(productArrayList.size() - 1);
                        itemListAdapter.notifyItemRemoved(productArrayList.size());
                        itemListAdapter.setLoaded();
                    }
                }
            }
        });
    }

    /**
     * Runs after each successful response; reinstalls the click listener each time and shows the
     * no-data text when the list is still empty.
     */
    private void setData() {
        if (productArrayList.size() > 0) {

            itemListAdapter.notifyDataSetChanged();

            itemListAdapter.setOnItemClickListener(new ItemListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int action, int position, int quantity, Product product) {
                    // 6: open details, 5: add to cart, 3: favorite toggle
                    if (action == 6) {
                        // Clearing this makes onResume reload the list when the user comes back
                        // from details.
                        isSendRequest = false;
                        Bundle bundle = new Bundle();
                        bundle.putInt("productId", product.getId());
                        StaticMethods.openActivityWithData(mActivity, DetailsProductActivity.class, bundle, false);

                    } else if (action == 5) {
                        // Logged-out users keep the cart in the local database.
                        if (!StaticMethods.isLogin(mActivity)) {
                            product.setCart_quantity(quantity);
                            // The Gson round trip inserts a separate Product copy that carries the
                            // chosen cart quantity.
                            String jsonCar = new Gson().toJson(product);

                            boolean isInsert = dbUtilities.insertProduct(new Gson().fromJson(jsonCar, Product.class));
                            if (isInsert) {
                                showDialogSuccess(mActivity.getString(R.string.add_to_card));
                            } else
                                showDialog(quantity, product, false);

                        } else {
                            // Logged-in users add through the server; the loading dialog is
                            // dismissed in that request's onFinish.
                            loadingAndDialog.showLoading();
                            jsonAddToCart(product, quantity);
                        }

                    } else if (action == 3) {
                        // Passes the clicked position so a successful response can remove that
                        // row.
                        loadingAndDialog.showLoading();
                        jsonItemLike(product.getId(), position);
                    }

                }
            });
            // The count covers all rows loaded so far; a first page of 8 rows installs no
            // load-more listener.
            if (productArrayList.size() >= 10)
                itemListAdapter.setOnLoadMoreListener(new ItemListAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // After 1000 ms a null entry is appended as a placeholder row, page
                        // advances and the next page is requested with isShowMore true.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mActivity != null) {
                                    productArrayList.add(null);
                                    itemListAdapter.notifyItemInserted(productArrayList.size() - 1);
                                    page++;
                                    getJsonData(true);
                                }
                            }
                        }, 1000);
                    }
                });
        } else
            txtNoData.setVisibility(View.VISIBLE);

    }

    /**
     * OK dismisses the dialog and opens the cart screen; cancel only dismisses.
     */
    private void showDialogSuccess(String msg) {
        StaticMethods.showSuccessDialogForCart(msg, mActivity, new DialogCallBack() {
            @Override
            public void onOKPress(@NonNull SweetAlertDialog sweetAlertDialog) {

                sweetAlertDialog.dismissWithAnimation();
                StaticMethods.openActivityWithoutData(mActivity, CartActivity.class, false);
            }

            @Override
            public void onCancel(@NonNull SweetAlertDialog dialog) {
                dialog.dismissWithAnimation();
            }
        });
    }

    /**
     * On success the row at index is removed and the no-data text appears once the list is empty;
     * index is the position captured when the item was clicked.
     */
    private void jsonItemLike(int id, int index) {
        new ApiMethods(mActivity).jsonAddToFavorite(id, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    productArrayList.remove(index);
                    itemListAdapter.notifyItemRemoved(index);
                    if (productArrayList.size() == 0)
                        txtNoData.setVisibility(View.VISIBLE);
                    StaticMethods.showToastSuccess(responseObject.getMessage(), mActivity, new DialogCallBack() {
                        @Override
                        public void onOKPress(@NonNull SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }

                        @Override
                        public void onCancel(@NonNull SweetAlertDialog dialog) {
                            dialog.dismissWithAnimation();
                        }
                    });
                } else
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);
            }

            @Override
            public void onFailure(Object response, String message) {
                StaticMethods.showSnack(mActivity, message, true);
            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();
            }
        });

    }

    /**
     * A 403 failure opens the one-store dialog in server mode; any other failure shows a toast.
     */
    private void jsonAddToCart(Product product, int quantity) {

        new ApiMethods(mActivity).jsonAddToCart(product.getId(), quantity, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess())
                    showDialogSuccess(responseObject.getMessage());
                else
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);
            }

            @Override
            public void onFailure(Object response, String message) {

                // The failure object is cast to ANError, so this callback relies on the network
                // layer passing one.
                ANError anError = (ANError) response;

                if (anError.getErrorCode() == 403)
                    showDialog(quantity, product, true);
                else
                    StaticMethods.showToastError(message, mActivity);


            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();
            }
        });
    }

    /**
     * OK in server mode empties the server cart and then retries the add; in local mode it empties
     * the database and inserts product, which already holds the quantity set on the click.
     */
    private void showDialog(int quantity, Product product, boolean isPlaceOnline) {
        StaticMethods.showWarningDialogForCart(mActivity, mActivity.getString(R.string.you_can_add_product_from_one_store), new DialogCallBack() {
            @Override
            public void onOKPress(@NonNull SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                if (isPlaceOnline) {
                    loadingAndDialog.showLoading();
                    jsonDeleteAll(product, quantity);
                } else {
                    dbUtilities.deleteAll();
                    dbUtilities.insertProduct(product);
                    showDialogSuccess(mActivity.getString(R.string.add_to_card));
                }
            }

            @Override
            public void onCancel(@NonNull SweetAlertDialog dialog) {
                dialog.dismissWithAnimation();
            }
        });
    }

    /**
     * On success the add is sent again with the same product and quantity, showing the loading
     * dialog again.
     */
    private void jsonDeleteAll(Product products, int quantity) {
        new ApiMethods(mActivity).jsonDeleteAllFromCart(new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    loadingAndDialog.showLoading();
                    jsonAddToCart(products, quantity);
                } else {
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);
                }
            }

            @Override
            public void onFailure(Object response, String message) {
                StaticMethods.showToastError(message, mActivity);

            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();
            }
        });
    }

    private void ini(View view) {
        unbinder = ButterKnife.bind(this, view);
        FragmentActivity activity = getActivity();
        mActivity = activity;
        loadingAndDialog = new LoadingAndDialog(activity);
        productArrayList = new ArrayList<>();
        handler = new Handler();
        dbUtilities = new DBUtilities(mActivity);

        // Without arguments type keeps its default of 0.
        if (getArguments() != null)
            type = getArguments().getInt("type");


        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2, GridLayoutManager.VERTICAL, false);
        rv_products.setHasFixedSize(true);
        rv_products.setLayoutManager(layoutManager);

        // The last argument is true only for type 0.
        itemListAdapter = new ItemListAdapter(mActivity, productArrayList, rv_products, type == 0);
        rv_products.setAdapter(itemListAdapter);

    }

    /**
     * Called on an existing instance; packs type and petId into the arguments of a new fragment,
     * and ini reads type back from them.
     */
    public ProductFragment getInstance(int type, int petId) {
        ProductFragment productFragment = new ProductFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("petId", petId);
        productFragment.setArguments(bundle);
        return productFragment;
    }

    /**
     * Does nothing until ini has created the adapter. It calls getSearchResult directly, so the
     * search runs whatever type is and isSendRequest is left unchanged.
     */
    public void setSearch(String str) {
        if (itemListAdapter != null) {
            productArrayList.clear();
            itemListAdapter.notifyDataSetChanged();
            page = 1;
            progress.setVisibility(View.VISIBLE);
            this.str = str;
            // Each call posts its own search 400 ms later and drops a search still waiting. The
            // runnable uses the str passed to this call.
            handler.removeCallbacks(searchRunnable);
            searchRunnable = new Runnable() {
                @Override
                public void run() {
                    getSearchResult(str, false);
                }
            };
            handler.postDelayed(searchRunnable, 400);

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skipped while isSendRequest is true, so a plain resume after the first load does not
        // reload.
        if (mActivity != null && !isSendRequest) {
            productArrayList.clear();
            itemListAdapter.notifyDataSetChanged();
            page = 1;
            txtNoData.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
            getJsonData(false);
        }

    }
}
