/*
 * Shows a store's services as a paged list that can be filtered by category and pet tabs. ini
 * reads storeId from the arguments and sets up the list, the adapter and the routing of item
 * clicks. When online, onCreateView then fires two requests to the same service endpoint: one only
 * to fill the tabs and one for the first page of items. Selecting a tab stores the chosen category
 * or pet, and refreshData restarts from page 1 with those ids; a load-more listener appends later
 * pages behind a null placeholder row. isSendRequest is set by each item request and cleared only
 * when the details screen is opened, and it decides whether onResume reloads the list.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.eldarel.mypet.Activities.DetailsServicesActivity;
import com.eldarel.mypet.Adapters.ItemServicesListStoreAdapter;
import com.eldarel.mypet.Models.Category;
import com.eldarel.mypet.Models.Pets;
import com.eldarel.mypet.Models.Product;
import com.eldarel.mypet.Models.StoreProduct;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

import java.util.ArrayList;

public class StoreServicesFragment extends Fragment {


    @BindView(R.id.tabs_category)
    TabLayout tabsCategory;
    @BindView(R.id.tabs_pet)
    TabLayout tabsPet;
    @BindView(R.id.rv_products)
    RecyclerView rv_products;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;

    private Activity mActivity;
    private Unbinder unbinder;
    /**
     * Read from the "storeId" argument in ini; stays 0 when the fragment has no arguments.
     */
    private int storeId = 0;

    private ItemServicesListStoreAdapter itemListAdapter;
    /**
     * Backing list shared with itemListAdapter; a null entry marks the load-more placeholder while
     * a page is being requested.
     */
    private ArrayList<Product> productArrayList;
    /**
     * Next page to fetch; refreshData and onResume reset it to 1, and it is incremented before
     * each load-more request.
     */
    private int page = 1;
    private Handler handler;
    /**
     * Null until a tab of that row is selected; while null, getProducts sends 0 in place of the
     * id.
     */
    private Category selectedCat;
    private Pets selectedPet;
    /**
     * Set true by every getProducts call and set false only before DetailsServicesActivity is
     * opened; onResume reloads only while it is false, for example after returning from that
     * screen.
     */
    private boolean isSendRequest;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_store_services, container, false);
        ini(v);


        // Both requests start together and may finish in either order; only the products request
        // drives the progress and no-data views.
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            getCatAndSubCat();
            getProducts(false);
        } else {
            StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
            progress.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
        }


        return v;
    }

    private void getCatAndSubCat() {
        // Sends 0 for both filter ids and uses only the categories and pets in the response, so
        // the tabs are built once, independent of the filter chosen later.
        new ApiMethods(mActivity).jsonGetStoreService(page, storeId, 0, 0,
                new UniversalCallBack() {
                    @Override
                    public void onResponse(ResponseObject object) {
                        // getView() returns null once onDestroyView has run, so a late response
                        // does not touch unbound tabs.
                        if (getView() == null) return;
                        if (object.isSuccess()) {
                            setCatData((StoreProduct) object.getData());
                        } else
                            StaticMethods.showSnack(mActivity, object.getMessage(), true);
                    }

                    @Override
                    public void onFailure(Object onFailure, String message) {
                        StaticMethods.showSnack(mActivity, message, true);

                    }

                    @Override
                    public void onFinish() {
                        // Progress and no-data views follow the products request.
                    }
                });
    }

    private void setCatData(StoreProduct data) {
        if (data != null) {
            // Clears earlier category tabs so that a repeated call does not duplicate them.
            tabsCategory.removeAllTabs();
            for (Category category : data.getCategories()) {
                tabsCategory.addTab(tabsCategory.newTab().setText(category.getName()));
            }
            // The listener is added after the tabs, so the automatic selection of the first added
            // tab does not trigger a reload. A tab's position indexes data.getCategories(), so tab
            // order must match list order.
            tabsCategory.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    selectedCat = data.getCategories().get(tab.getPosition());
                    refreshData();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });


            // Pet tabs follow the same pattern, with tab positions mapped into data.getPets().
            for (Pets pets : data.getPets()) {
                tabsPet.addTab(tabsPet.newTab().setText(pets.getName()));
            }
            tabsPet.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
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


            // Hides a tab row that would be empty; when data is null, both rows are hidden.
            if (data.getCategories().size() == 0)
                tabsCategory.setVisibility(View.GONE);
            if (data.getPets().size() == 0)
                tabsPet.setVisibility(View.GONE);

        } else {
            tabsCategory.setVisibility(View.GONE);
            tabsPet.setVisibility(View.GONE);
        }
    }

    private void getProducts(boolean isLoadMore) {
        // Marks a request as sent so that the following onResume does not start a duplicate page-1
        // load.
        isSendRequest = true;


        // page and storeId are read from the fields at call time; a filter id falls back to 0 when
        // no tab of that row has been chosen.
        new ApiMethods(mActivity).jsonGetStoreService(page, storeId,
                selectedCat != null ? selectedCat.getId() : 0,
                selectedPet != null ? selectedPet.getId() : 0,
                new UniversalCallBack() {
                    @Override
                    public void onResponse(ResponseObject object) {
                        if (getView() == null) return;
                        if (object.isSuccess()) {
                            setProductData((StoreProduct) object.getData());
                        } else
                            StaticMethods.showSnack(mActivity, object.getMessage(), true);
                    }

                    @Override
                    public void onFailure(Object onFailure, String message) {
                        StaticMethods.showSnack(mActivity, message, true);

                    }

                    @Override
                    public void onFinish() {
                        if (getView() == null) return;
                        progress.setVisibility(View.GONE);
                        txtNoData.setVisibility(View.GONE);

                        // Removes the load-more placeholder only when the list has more than one
                        // row.
                        if (isLoadMore && productArrayList.size() - 1 > 0) {
                            // Finds the placeholder by value rather than assuming the last index.
                            // For example, with 10 items plus the placeholder it is found at 10
                            // and removed there.
                            int placeholder = productArrayList.indexOf(null);
                            if (placeholder >= 0) {
                                productArrayList.remove(placeholder);
                                itemListAdapter.notifyItemRemoved(placeholder);
                            }
                            // setLoaded lets the adapter trigger the next load-more.
                            itemListAdapter.setLoaded();
                        }
                    }
                });
    }


    private void setProductData(StoreProduct product) {
        // A null result, or a page without services, shows the no-data text instead of appending.
        if (product != null && product.getServices().getData().size() > 0) {
            txtNoData.setVisibility(View.GONE);
            progress.setVisibility(View.GONE);
            // Pages accumulate; refreshData and onResume are the only places that clear the list.
            productArrayList.addAll(product.getServices().getData());
            itemListAdapter.notifyDataSetChanged();

            // Ten or more rows enable load-more, so a first page of 6 services never requests page
            // 2. The listener waits 700 ms on handler, appends a null placeholder row, advances
            // page and calls getProducts(true). The mActivity check skips this when there is no
            // activity, and onDestroyView cancels any pending post.
            if (productArrayList.size() >= 10)
                itemListAdapter.setOnLoadMoreListener(() -> handler.postDelayed(() -> {
                    if (mActivity != null) {
                        productArrayList.add(null);
                        itemListAdapter.notifyItemInserted(productArrayList.size() - 1);
                        page++;
                        getProducts(true);
                    }
                }, 700));
        } else {
            txtNoData.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
        }
    }


    /**
     * Binds the views first, since every later step and both requests use them, then creates the
     * list, the handler and the adapter that shares the list.
     */
    private void ini(View v) {
        unbinder = ButterKnife.bind(this, v);
        mActivity = getActivity();
        productArrayList = new ArrayList<>();
        handler = new Handler();
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // getInt returns 0 when the key is absent.
            storeId = bundle.getInt("storeId");
        }


        LinearLayoutManager llm = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        rv_products.setHasFixedSize(true);
        rv_products.setLayoutManager(llm);
        itemListAdapter = new ItemServicesListStoreAdapter(mActivity, productArrayList, rv_products);
        rv_products.setAdapter(itemListAdapter);
        // Routes clicks by viewId. 6 opens DetailsServicesActivity with the item's id, and 5 shows
        // BookQuestionsBSFragment with the item serialized to JSON by Gson. Any other id does
        // nothing.
        itemListAdapter.setOnItemClickListener(new ItemServicesListStoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewId, int position, int type, Product model) {
                if (viewId == 6) {
                    // Cleared before leaving so that onResume reloads page 1 when this screen is
                    // shown again.
                    isSendRequest = false;
                    Bundle bundle = new Bundle();
                    bundle.putInt("productId", model.getId());
                    StaticMethods.openActivityWithData(mActivity, DetailsServicesActivity.class, bundle, false);
                } else if (viewId == 5) {
                    BookQuestionsBSFragment.getInstance(new Gson().toJson(model), false).show(getChildFragmentManager(),
                            "add_photo_dialog_fragment");
                }
            }
        });

    }


    /**
     * An instance method rather than a static one: it builds and returns a separate fragment with
     * storeId in its arguments and leaves the receiver unchanged. ini reads the value back under
     * the same key.
     */
    public StoreServicesFragment getInstance(int storeId) {
        StoreServicesFragment sendStoreServicesFragment = new StoreServicesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("storeId", storeId);
        sendStoreServicesFragment.setArguments(bundle);
        return sendStoreServicesFragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        // When onCreateView has started getProducts, isSendRequest is already true at the first
        // resume, so the initial load is not repeated. Otherwise this clears the list and restarts
        // at page 1 with the current filters.
        if (mActivity != null && !isSendRequest) {
            productArrayList.clear();
            itemListAdapter.notifyDataSetChanged();
            txtNoData.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
            page = 1;
            getProducts(false);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any queued load-more post before the views are unbound. unbinder is not cleared
        // here, so the callbacks check getView() instead.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    /**
     * Called on tab selection after selectedCat or selectedPet changes; clearing the list and
     * resetting page to 1 makes the next response replace the shown items rather than extend them.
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
