/*
 * Lists the user's orders of one status type, with paging, pull-to-refresh and per-order actions.
 * ini reads the "type" string from the intent's "bundle" extra, sets the side title from it, and
 * builds ordersClientAdapter over the shared orderArrayList. getOrderData requests the current
 * page for that type and appends the results, then setOrderData wires the item actions and enables
 * load-more once at least 10 orders are held. Item actions open the invoice, details or rating
 * screen, or else send a reorder request behind a loading dialog; each screen gets the order id
 * under "orderId".
 */
package com.eldarel.mypet.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldarel.mypet.Adapters.OrdersClientAdapter;
import com.eldarel.mypet.Models.Order;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.LoadingAndDialog;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

import java.util.ArrayList;

public class OrderUserActivity extends BaseActivity {
    @BindView(R.id.rv_orders)
    RecyclerView rv_orders;

    @BindView(R.id.progress)
    ProgressBar progress;

    @BindView(R.id.txt_no_data)
    TextView txtNoData;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    private LoadingAndDialog loadingAndDialog;
    private Handler handler;
    private Activity mActivity;
    private ArrayList<Order> orderArrayList;
    private OrdersClientAdapter ordersClientAdapter;
    /**
     * Status filter taken from the intent. It is passed unchanged to the orders request and mapped
     * to a title by setActivityName, and it stays null when no bundle was supplied.
     */
    private String type;
    /**
     * Page number for the orders request, reset to 1 on refresh and incremented before each
     * load-more fetch.
     */
    private int page = 1;

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.my_orders);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_order_user;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected boolean isShowCenterTitle() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ini();
        if (ConnectionDetector.isConnectingToInternet(mActivity))
            getOrderData(false);
        else {
            StaticMethods.showToastError(this.getString(R.string.no_internet_connection), mActivity);
            progress.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
        }

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Empties the list and restarts at page 1, so the refreshed first page replaces
                // the rows instead of being appended to them.
                orderArrayList.clear();
                ordersClientAdapter.notifyDataSetChanged();
                page = 1;

                txtNoData.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
                getOrderData(false);
            }
        });
    }

    /**
     * isLoadMore marks a fetch that follows an appended null placeholder, which onFinish must take
     * back off the list.
     */
    private void getOrderData(boolean isLoadMore) {
        new ApiMethods(mActivity).jsonGetUserOrders(page, type, new UniversalCallBack() {
            @Override
            public void onResponse(@NonNull ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    // The response data is cast to a list of orders and appended to what is
                    // already loaded, so earlier pages stay above the new ones.
                    orderArrayList.addAll((ArrayList<Order>) responseObject.getData());
                    setOrderData();
                }
            }

            @Override
            public void onFailure(@Nullable Object responseObject, @Nullable String errorMsg) {
                txtNoData.setVisibility(View.VISIBLE);

                StaticMethods.showSnack(mActivity, errorMsg, true);
            }

            @Override
            public void onFinish() {
                progress.setVisibility(View.GONE);
                txtNoData.setVisibility(View.GONE);
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                // On a load-more fetch, removes the last row, the null placeholder, e.g. 21 rows:
                // index 20 is removed and position 20 is notified.
                if (isLoadMore) {
                    if (!swipeRefresh.isRefreshing()) {
                        orderArrayList.remove(orderArrayList.size() - 1);
                        ordersClientAdapter.notifyItemRemoved(orderArrayList.size());
                        ordersClientAdapter.setLoaded();
                    }
                }
            }
        });
    }

    private void setOrderData() {
        if (orderArrayList.size() > 0) {
            ordersClientAdapter.notifyDataSetChanged();
            ordersClientAdapter.setOnItemClickListener(new OrdersClientAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int action, int position, Order order) {
                    // Action codes: 0 opens the invoice, 4 the order details, 3 the rating screen;
                    // any other value, such as 1 or 2, sends a reorder request.
                    if (action == 0){
                        Bundle bundle = new Bundle();
                        bundle.putInt("orderId", order.getId());
                        StaticMethods.openActivityWithData(mActivity, UserOrderInvoiceActivity.class, bundle, false);
                    } else if(action == 4){
                        Bundle bundle = new Bundle();
                        bundle.putInt("orderId", order.getId());
                        StaticMethods.openActivityWithData(mActivity, OrderUserDetailsActivity.class, bundle, false);
                    } else if (action == 3) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("orderId", order.getId());
                        StaticMethods.openActivityWithData(mActivity, UserOrderRatingActivity.class, bundle, false);
                    } else {
                        // The loading dialog shown here is dismissed in jsonReorder's onFinish.
                        loadingAndDialog.showLoading();
                        jsonReorder(order.getId());
                    }
                }
            });
            // Load-more depends on the total number of rows held, e.g. 10 or more orders register
            // the listener and 9 do not.
            if (orderArrayList.size() >= 10) {
                ordersClientAdapter.setOnLoadMoreListener(new OrdersClientAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Adds a null row as the loading placeholder at the end, then
                                // fetches the next page, which removes it when the request ends.
                                orderArrayList.add(null);
                                ordersClientAdapter.notifyItemInserted(orderArrayList.size() - 1);
                                page++;
                                getOrderData(true);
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
     * Sends a reorder request for one order and reports the server message. A success shows it
     * with the error flag off, and a failure shows it with the error flag on.
     */
    private void jsonReorder(int orderId) {
        new ApiMethods(mActivity).jsonReorder(orderId, new UniversalCallBack() {
            @Override
            public void onResponse(@NonNull ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), false);
                } else {
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);
                }
            }

            @Override
            public void onFailure(@Nullable Object responseObject, @Nullable String errorMsg) {
                StaticMethods.showSnack(mActivity, errorMsg, true);
            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();
            }
        });
    }

    private void ini() {
        ButterKnife.bind(this);
        mActivity = this;
        loadingAndDialog = new LoadingAndDialog(this);
        orderArrayList = new ArrayList<>();
        handler = new Handler();
        OnImgBackItemClickListener(this::finish);
        // type and the side title are set only when the intent carries a "bundle" extra.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra("bundle");
            if (bundle != null) {
                type = bundle.getString("type");
                setActivityName(type);
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        rv_orders.setHasFixedSize(true);
        rv_orders.setLayoutManager(layoutManager);
        ordersClientAdapter = new OrdersClientAdapter(mActivity, orderArrayList, rv_orders);
        rv_orders.setAdapter(ordersClientAdapter);
    }

    /**
     * Maps type to an index and then the index to a string resource; an unmatched type leaves
     * index at -1 and falls to the generic orders title. For example, "progress" gives 3 and so
     * the orders_progress text.
     */
    private void setActivityName(String type) {
        int index = -1;
        String title;
        switch (type) {
            case "all":
                index = 0;
                break;
            case "canceled":
                index = 1;
                break;
            case "new":
                index = 2;
                break;
            case "progress":
                index = 3;
                break;
            case "completed":
                index = 4;
                break;
        }
        switch (index) {
            case 0:
                title = getString(R.string.all_orders);
                break;
            case 1:
                title = getString(R.string.orders_canceled);
                break;
            case 2:
                title = getString(R.string.orders_new);
                break;
            case 3:
                title = getString(R.string.orders_progress);
                break;
            case 4:
                title = getString(R.string.orders_compelete);
                break;
            default:
                title = getString(R.string.orders);
        }
        // txt_side_title is an inherited field, set here instead of the toolbar title.
        txt_side_title.setText(title);
    }
}
