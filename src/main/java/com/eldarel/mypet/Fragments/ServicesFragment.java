/*
 * Shows a paged, pull-to-refresh list of Product services. The list is fetched either as search
 * results (type 1) or as the wish list (any other type). ini builds one shared ArrayList and the
 * adapter that reads it, so every fetch callback changes that list and then notifies the adapter.
 * getJsonData picks the request from type, page and str. setData wires item clicks and, once the
 * list holds ten items, infinite scroll that bumps page and appends a null placeholder row.
 * Refresh, onResume and setSearch all reset page to 1 and clear the list before asking again.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.eldarel.mypet.Activities.DetailsServicesActivity;
import com.eldarel.mypet.Adapters.ItemServicesListAdapter;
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

public class ServicesFragment extends Fragment {
    private Activity mActivity;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.rv_services)
    RecyclerView rv_services;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    /**
     * page starts at 1 and is set back to 1 before every fresh load; only the load-more callback
     * increments it, so page N is requested after pages 1 to N-1 are already in the list.
     */
    private int page = 1;
    private Unbinder unbinder;
    /**
     * The adapter was given this same list object in ini, so items are changed here and then
     * announced with notify calls; a null entry is the load-more placeholder row.
     */
    private ArrayList<Product> servicesArrayList;
    /**
     * Becomes true once any request starts or the details screen is opened, and nothing here sets
     * it back to false, so onResume reloads only while no request has been sent yet, as when the
     * fragment was created offline.
     */
    private boolean isSendRequest;
    private LoadingAndDialog loadingAndDialog;

    /**
     * handler delays load-more by 1000 ms and search by 400 ms; searchRunnable keeps the pending
     * search so that a newer query can cancel it.
     */
    private Handler handler;
    private Runnable searchRunnable;
    private ItemServicesListAdapter itemListAdapter;

    /**
     * Read from the "type" argument and 0 when there are no arguments; 1 selects search and any
     * other value the wish list, and 0 also sets the adapter's boolean flag.
     */
    private int type;
    /**
     * The current query, sent with both the search and the wish-list request; it starts empty and
     * only setSearch changes it.
     */
    private String str = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_services_result, container, false);
        // ini must run first: it binds the view fields and creates the list, handler and adapter
        // that the request callbacks and the refresh listener use.
        ini(view);
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            getJsonData(false);
        } else {
            StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
            if (progress != null)
                progress.setVisibility(View.GONE);
            if (txtNoData != null)
                txtNoData.setVisibility(View.VISIBLE);

        }
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mActivity != null) {

                    // The list is emptied and the adapter told before page returns to 1, so rows
                    // from older pages are not shown while the first page reloads.
                    servicesArrayList.clear();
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

    private void getJsonData(boolean isLoadMore) {
        // Setting the flag here keeps onResume from starting another load from now on.
        isSendRequest = true;
        if (type == 1) {
            getSearchResult(str, isLoadMore);
        } else {
            getWishList(isLoadMore);
        }

    }

    private void getSearchResult(String str, boolean isLoadMore) {
        // The constant 2 is passed through unchanged to jsonGetSearch; page and the query decide
        // which results come back.
        new ApiMethods(mActivity).jsonGetSearch(page, str, 2, new UniversalCallBack() {
            @Override
            public void onResponse(@NonNull ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    // A first-page response replaces the list contents instead of appending to
                    // earlier results.
                    if (page == 1) {
                        servicesArrayList.clear();
                    }
                    // The response data is cast unchecked to ArrayList<Product>; setData then
                    // notifies the adapter and wires the listeners.
                    servicesArrayList.addAll((ArrayList<Product>) responseObject.getData());
                    setData();
                } else {
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);
                }
            }

            @Override
            public void onFailure(Object responseError, String message) {
                StaticMethods.showSnack(mActivity, message, true);
            }

            @Override
            public void onFinish() {
                // onFinish stops the refresh spinner and hides the progress bar and the no-data
                // text. For a load-more call it also removes the last row and calls setLoaded, but
                // only when the list holds at least two rows (size - 1 > 0).
                if (mActivity != null) {
                    if (swipeRefresh.isRefreshing())
                        swipeRefresh.setRefreshing(false);

                    progress.setVisibility(View.GONE);
                    txtNoData.setVisibility(View.GONE);
                    if (isLoadMore) {
                        if (servicesArrayList.size() - 1 > 0) {
                            //remove progress item
                            servicesArrayList.remove(servicesArrayList.size() - 1);
                            // After the remove, size() equals the index the removed row had; for
                            // example, 11 rows become 10 and index 10 is reported.
                            itemListAdapter.notifyItemRemoved(servicesArrayList.size());
                            itemListAdapter.setLoaded();
                        }
                    }
                }
            }
        });
    }

    private void getWishList(boolean isLoadMore) {
        new ApiMethods(mActivity).jsonGetServicesWishList(page, 2, str, new UniversalCallBack() {
            @Override
            public void onResponse(@NonNull ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    // Unlike the search callback, page 1 does not clear the list here; every path
                    // that loads page 1 of the wish list clears it first.
                    servicesArrayList.addAll((ArrayList<Product>) responseObject.getData());
                    setData();
                } else {
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);
                }
            }

            @Override
            public void onFailure(Object responseError, String message) {
                StaticMethods.showSnack(mActivity, message, true);
            }

            @Override
            public void onFinish() {
                if (mActivity != null) {
                    if (swipeRefresh.isRefreshing())
                        swipeRefresh.setRefreshing(false);

                    progress.setVisibility(View.GONE);
                    txtNoData.setVisibility(View.GONE);
                    if (isLoadMore) {
                        if (servicesArrayList.size() - 1 > 0) {
                            //remove progress item
                            servicesArrayList.remove(servicesArrayList.size() - 1);
                            itemListAdapter.notifyItemRemoved(servicesArrayList.size());
                            itemListAdapter.setLoaded();
                        }
                    }
                }
            }
        });
    }

    /**
     * Called after each successful page; it registers the click listener again every time and adds
     * load-more only when the list has at least ten items, so a first page of 7 never pages while
     * one of 10 does. An empty list shows the no-data text instead.
     */
    private void setData() {
        if (servicesArrayList.size() > 0) {
            itemListAdapter.notifyDataSetChanged();
            itemListAdapter.setOnItemClickListener(new ItemServicesListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int viewId, int position, int type, Product pro_item) {
                    // viewId 6 opens DetailsServicesActivity with the product id under "productId"
                    // and marks a request as sent, so coming back does not reload the list through
                    // onResume.
                    if (viewId == 6) {
                        isSendRequest = true;
                        Bundle bundle = new Bundle();
                        bundle.putInt("productId", pro_item.getId());
                        StaticMethods.openActivityWithData(mActivity, DetailsServicesActivity.class, bundle, false);
                    } else if (viewId == 5) {
                        // viewId 5 turns the product into JSON with Gson and shows
                        // BookQuestionsBSFragment as a child dialog under the tag
                        // "add_photo_dialog_fragment".
                        BookQuestionsBSFragment.getInstance(new Gson().toJson(pro_item), false).show(getChildFragmentManager(), "add_photo_dialog_fragment");
                    } else if (viewId == 3) {
                        // viewId 3 shows the loading dialog, which jsonItemLike dismisses in its
                        // onFinish.
                        loadingAndDialog.showLoading();
                        jsonItemLike(pro_item.getId(), position);
                    }
                }
            });
            if (servicesArrayList.size() >= 10) {
                itemListAdapter.setOnLoadMoreListener(new ItemServicesListAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // After a 1000 ms delay a null row is appended and announced at its index,
                        // then page advances; for example, 10 rows put the null at index 10 and
                        // request page 2.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mActivity != null) {
                                    servicesArrayList.add(null);
                                    itemListAdapter.notifyItemInserted(servicesArrayList.size() - 1);
                                    page++;
                                    getJsonData(true);
                                }
                            }
                        }, 1000);

                    }
                });
            }
        } else {
            if (txtNoData != null) txtNoData.setVisibility(View.VISIBLE);
        }

    }

    private void jsonItemLike(int Id, int position) {
        new ApiMethods(mActivity).jsonAddToFavorite(Id, new UniversalCallBack() {
            @Override
            public void onResponse(@NonNull ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    // On success the row at the clicked position is removed from both the list and
                    // the adapter; position was captured at click time, so it must still point at
                    // that row.
                    servicesArrayList.remove(position);
                    itemListAdapter.notifyItemRemoved(position);
                    if (servicesArrayList.size() == 0)
                        txtNoData.setVisibility(View.VISIBLE);
                    // The success message appears in a dialog whose OK and cancel actions both
                    // just dismiss it.
                    StaticMethods.showToastSuccess(responseObject.getMessage(), mActivity, new DialogCallBack() {
                        @Override
                        public void onOKPress(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }

                        @Override
                        public void onCancel(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    });
                } else {
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);
                }
            }

            @Override
            public void onFailure(Object responseError, String message) {
                StaticMethods.showSnack(mActivity, message, true);
            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();
            }
        });
    }

    /**
     * Binding comes first because rv_services and the other view fields stay null until
     * ButterKnife fills them.
     */
    private void ini(View view) {
        unbinder = ButterKnife.bind(this, view);
        servicesArrayList = new ArrayList<>();
        mActivity = getActivity();

        handler = new Handler();
        loadingAndDialog = new LoadingAndDialog(mActivity);
        if (getArguments() != null) {
            // Reads the same "type" key that getInstance writes.
            type = getArguments().getInt("type");
        }
        final LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_services.setHasFixedSize(true);
        rv_services.setLayoutManager(linearLayoutManager);
        // The adapter holds servicesArrayList itself, so the fragment only clears and adds to this
        // list and never replaces it; the adapter also gets the RecyclerView and a flag that is
        // true when type is 0.
        itemListAdapter = new ItemServicesListAdapter(getActivity(), servicesArrayList, rv_services, type == 0);
        rv_services.setAdapter(itemListAdapter);
    }

    /**
     * Builds a new fragment whose arguments carry type under "type", the key ini reads; the
     * instance it is called on is not changed.
     */
    public ServicesFragment getInstance(int type) {
        ServicesFragment servicesFragment = new ServicesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        servicesFragment.setArguments(bundle);
        return servicesFragment;
    }

    /**
     * Does nothing, not even storing str, until ini has created the adapter. Otherwise it clears
     * the list at once and restarts a 400 ms timer, so "c", "ca" and "cat" sent within 400 ms
     * fetch only "cat". The search request runs whatever type is, and isSendRequest is not
     * touched.
     */
    public void setSearch(String str) {
        if (itemListAdapter != null) {
            servicesArrayList.clear();
            itemListAdapter.notifyDataSetChanged();
            progress.setVisibility(View.VISIBLE);
            this.str = str;
            page = 1;
            // Removing the pending runnable first is what drops the earlier query.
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
        // Reloads page 1 on resume only when no request has been sent yet (see isSendRequest).
        if (mActivity != null) {
            if (!isSendRequest) {
                servicesArrayList.clear();
                itemListAdapter.notifyDataSetChanged();
                page = 1;
                txtNoData.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
                getJsonData(false);
            }
        }
    }

}
