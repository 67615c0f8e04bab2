/*
 * Shows the seller's orders of one type as a paged list that the user can refresh and search. ini
 * binds the views and creates the order list, the handler and the adapter, so it must run before
 * anything else touches them. Every load path resets or advances page and then calls getOrderData,
 * whose callbacks fill orderArrayList, the same list instance the adapter displays. Swipe refresh,
 * refreshData and setSearch restart at page 1, while the adapter's load-more listener fetches the
 * next page after a delay. Row clicks open either the status dialog, which gets this fragment as
 * its target, or one of three order activities.
 */
package com.eldarel.mypet.Fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldarel.mypet.Activities.SellerOrderDetailsActivity;
import com.eldarel.mypet.Activities.SellerOrderInvoiceActivity;
import com.eldarel.mypet.Activities.SellerOrderRateActivity;
import com.eldarel.mypet.Adapters.OrdersSellerAdapter;
import com.eldarel.mypet.Models.Order;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

import java.util.ArrayList;

public class OrderSellerItemsFragment extends Fragment implements ChangeOrderStatusDialog.OnRefreshDataSelected {

    private OrdersSellerAdapter ordersSellerAdapter;
    private Activity mActivity;
    /**
     * Order type sent with every request, read from the "type" argument in ini; it stays null when
     * there are no arguments.
     */
    private String type;
    private ArrayList<Order> orderArrayList;
    private Handler handler;
    /**
     * The pending debounced search request, kept so that a newer setSearch call can cancel it.
     */
    private Runnable searchRunnable;
    /**
     * Page to request next: a page-1 response replaces the list contents, and higher pages are
     * appended to it.
     */
    private int page = 1;
    private String search = "";
    private Unbinder unbinder;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.rv_orders)
    RecyclerView rvOrders;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;

    public OrderSellerItemsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_seller_items, container, false);

        // ini runs first because the connection check, the listeners and the request below all use
        // mActivity, the list and the adapter that it creates.
        ini(view);

        // Without a connection no request is made, and the empty-state text is shown instead of
        // the spinner.
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            getOrderData(false);
        } else {
            StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
            progress.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
        }

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mActivity != null) {
                    // Empties the shown list and goes back to page 1, so the reload replaces the
                    // data instead of appending to it.
                    orderArrayList.clear();
                    ordersSellerAdapter.notifyDataSetChanged();
                    page = 1;

                    txtNoData.setVisibility(View.GONE);
                    progress.setVisibility(View.VISIBLE);
                    getOrderData(false);
                }
            }
        });
        ordersSellerAdapter.setOnItemClickListener(new OrdersSellerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int pos, Order p) {


                // Types 1 and 2 both open the status dialog. Types 3, 4 and 0 open the rate,
                // details and invoice screens, passing the order id under "orderId". Any other
                // value does nothing.
                if (viewType == 1) {
                    changeStatus(p.getStatus_id(), p.getId());
                } else if (viewType == 2) {
                    changeStatus(p.getStatus_id(), p.getId());
                } else if (viewType == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("orderId", p.getId());
                    StaticMethods.openActivityWithData(getActivity(), SellerOrderRateActivity.class, bundle, false);
                } else if (viewType == 4) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("orderId", p.getId());
                    Log.d("ORDER ID THAT PASS", "ORDER ID" + p.getId());
                    StaticMethods.openActivityWithData(getActivity(), SellerOrderDetailsActivity.class, bundle, false);
                } else if (viewType == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("orderId", p.getId());
                    StaticMethods.openActivityWithData(getActivity(), SellerOrderInvoiceActivity.class, bundle, false);
                }
            }
        });

        return view;
    }

    /**
     * The type parameter hides the field of the same name and carries the order's status id into
     * the dialog's "type" argument. Setting this fragment as target, with request code 1, gives
     * the dialog a reference back to it.
     */
    private void changeStatus(String type, int id) {
        Log.v("type", type);
        ChangeOrderStatusDialog changeOrderStatusDialog = new ChangeOrderStatusDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("orderId", id);
        bundle.putString("type", type);
        changeOrderStatusDialog.setArguments(bundle);
        changeOrderStatusDialog.setTargetFragment(this, 1);
        changeOrderStatusDialog.show(getFragmentManager(), "");
    }

    /**
     * Requests the current page for the stored type and search; isLoadMore marks calls that first
     * appended a placeholder row.
     */
    private void getOrderData(boolean isLoadMore) {
        new ApiMethods(mActivity).jsonGetOrders(page, type, search, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                // txtNoData is null only after unbind has run in onDestroyView, so a response that
                // arrives after the view is gone is dropped.
                if (txtNoData == null) {
                    return;
                }
                if (responseObject.isSuccess()) {
                    if (page == 1) {
                        orderArrayList.clear();
                    }

                    // The response data is cast without a check to a list of orders; setOrderData
                    // then refreshes the adapter or shows the empty text.
                    orderArrayList.addAll((ArrayList<Order>) responseObject.getData());
                    setOrderData();
                }
            }

            @Override
            public void onFailure(Object requestObject, String errorTxt) {
                if (txtNoData == null) {
                    return;
                }
                txtNoData.setVisibility(View.VISIBLE);
                StaticMethods.showSnack(mActivity, errorTxt, true);
            }

            @Override
            public void onFinish() {
                // Same guard as the other callbacks: after the views are unbound there is nothing
                // left to update.
                if (progress == null) {
                    return;
                }
                progress.setVisibility(View.GONE);
                txtNoData.setVisibility(View.GONE);
                // Stops the swipe spinner if a swipe refresh started this load.
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }

                if (isLoadMore) {
                    if (!swipeRefresh.isRefreshing()) {
                        // Guards against an empty list before its last entry is removed. The
                        // adapter is notified at the old last index, which now equals the new
                        // size, and setLoaded is then called on it.
                        if (orderArrayList.size() - 1 >= 0) {
                            orderArrayList.remove(orderArrayList.size() - 1);
                            ordersSellerAdapter.notifyItemRemoved(orderArrayList.size());
                            ordersSellerAdapter.setLoaded();
                        }
                    }
                }

            }
        });
    }

    private void setOrderData() {
        // An empty list after the response leaves only the no-data text visible.
        if (orderArrayList.size() > 0) {
            ordersSellerAdapter.notifyDataSetChanged();

            // The load-more listener is installed only once the list holds at least 10 orders; for
            // example, a first page of 7 orders leaves paging off. Each call to this method sets a
            // new listener.
            if (orderArrayList.size() >= 10) {
                ordersSellerAdapter.setOnLoadMoreListener(new OrdersSellerAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // The next page is fetched one second later on the handler created in ini;
                        // onDestroyView removes any such posts that are still pending.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                if (mActivity != null) {
                                    if (!swipeRefresh.isRefreshing()) {
                                        // A null entry is appended and inserted into the adapter
                                        // as a placeholder row before page is advanced, so that
                                        // getOrderData(true) can take the last entry off again in
                                        // onFinish.
                                        orderArrayList.add(null);
                                        ordersSellerAdapter.notifyItemInserted(orderArrayList.size() - 1);
                                        page++;
                                        getOrderData(true);
                                    }
                                }
                            }
                        }, 1000);
                    }
                });
            }
        } else {
            txtNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new fragment that carries type in its arguments; nothing from the instance it is
     * called on is used.
     */
    public OrderSellerItemsFragment getInstance(String type) {
        OrderSellerItemsFragment orderSellerItemsFragment = new OrderSellerItemsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        orderSellerItemsFragment.setArguments(bundle);
        return orderSellerItemsFragment;
    }

    private void ini(View view) {
        unbinder = ButterKnife.bind(this, view);
        mActivity = getActivity();
        orderArrayList = new ArrayList<>();
        handler = new Handler();
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);

        rvOrders.setHasFixedSize(true);
        rvOrders.setLayoutManager(layoutManager);
        // The adapter receives the same list instance, so changes made to orderArrayList appear
        // after the matching notify call.
        ordersSellerAdapter = new OrdersSellerAdapter(mActivity, orderArrayList, rvOrders);
        rvOrders.setAdapter(ordersSellerAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            // Removing pending load-more and search runnables stops them from running against the
            // views that unbind below sets to null.
            handler.removeCallbacksAndMessages(null);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void refreshData() {
        orderArrayList.clear();
        ordersSellerAdapter.notifyDataSetChanged();
        page = 1;

        progress.setVisibility(View.VISIBLE);
        getOrderData(false);
    }

    public void setSearch(String search) {
        // A null adapter means ini has not run yet, so the call is ignored.
        if (ordersSellerAdapter != null) {
            orderArrayList.clear();
            ordersSellerAdapter.notifyDataSetChanged();
            progress.setVisibility(View.VISIBLE);

            this.search = search;
            page = 1;

            // Debounce: each call cancels the pending request and schedules a new one 300 ms
            // later, so typing several characters quickly sends only the last search.
            handler.removeCallbacks(searchRunnable);
            searchRunnable = new Runnable() {
                @Override
                public void run() {
                    getOrderData(false);

                }
            };
            handler.postDelayed(searchRunnable, 300);
        }
    }
}
