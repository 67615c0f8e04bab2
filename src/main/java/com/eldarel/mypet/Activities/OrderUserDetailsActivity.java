/*
 * Shows one order: the accepted and rejected item counts, the delivery fee, the total and the list
 * of products. ini reads orderId from the intent's "bundle" extra and builds itemOrdersUserAdapter
 * over orderProductList. onCreate then fetches the details when a connection is available. On
 * success, setOrderDetailsData fills the text views and appends the products to the list the
 * adapter holds.
 */
package com.eldarel.mypet.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldarel.mypet.Adapters.ItemOrdersUserAdapter;
import com.eldarel.mypet.Models.Order;
import com.eldarel.mypet.Models.OrderProduct;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

import java.util.ArrayList;

public class OrderUserDetailsActivity extends BaseActivity {

    @BindView(R.id.rv_items)
    RecyclerView rv_items;

    @BindView(R.id.txt_item_rejected)
    TextView txtItemRejected;

    @BindView(R.id.txt_items_accepted)
    TextView txtItemsAccepted;

    @BindView(R.id.txt_delivery_fee)
    TextView txtDeliveryFee;

    @BindView(R.id.txt_total)
    TextView txtTotal;

    @BindView(R.id.progress)
    ProgressBar progress;

    @BindView(R.id.txt_no_data)
    TextView txtNoData;

    private Activity mActivity;
    private ItemOrdersUserAdapter itemOrdersUserAdapter;
    private ArrayList<OrderProduct> orderProductList;

    /**
     * Order to show, read in ini. It stays 0 when the intent has no "bundle" extra or that extra
     * has no "orderId".
     */
    private int orderId;

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.order_details);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_order_user_details;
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

        // With no connection nothing is fetched and the empty-state text replaces the spinner.
        if (ConnectionDetector.isConnectingToInternet(mActivity))
            getOrderDetails();
        else {
            StaticMethods.showToastError(this.getString(R.string.no_internet_connection), mActivity);
            progress.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
        }
    }

    private void getOrderDetails() {
        new ApiMethods(mActivity).jsonGetUserOrderDetails(orderId, new UniversalCallBack() {
            @Override
            public void onResponse(@NonNull ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    // The response data is cast to a single Order and passed to
                    // setOrderDetailsData.
                    setOrderDetailsData((Order) responseObject.getData());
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
                // Hides both the spinner and the empty-state text when the request ends.
                progress.setVisibility(View.GONE);
                txtNoData.setVisibility(View.GONE);
            }
        });
    }

    private void setOrderDetailsData(Order order) {
        // A null order leaves every view as it was.
        if (order != null) {
            // Side title is the order label plus " #" and the id, e.g. id 57 gives that label
            // followed by " #57".
            txt_side_title.setText(getString(R.string.order) + " #" + order.getId());
            txtItemRejected.setText(String.valueOf(order.getItem_rejected()));
            txtItemsAccepted.setText(String.valueOf(order.getItem_accepted()));

            txtDeliveryFee.setText(String.valueOf(order.getDelivery_fee()));
            // Total is the amount followed by a space and the currency string resource.
            txtTotal.setText(order.getAmount() + " " + getString(R.string.kdr));

            // An order with no products shows the empty-state text; otherwise the products go into
            // the adapter's list, which is then refreshed.
            if (order.getProducts().size() > 0){
                orderProductList.addAll(order.getProducts());
                itemOrdersUserAdapter.notifyDataSetChanged();
            } else {
                txtNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    private void ini() {
        ButterKnife.bind(this);
        mActivity = this;
        orderProductList = new ArrayList<>();
        OnImgBackItemClickListener(this::finish);
        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra("bundle");
            if (bundle != null) {
                // Bundle.getInt returns 0 when the key is absent, so orderId stays 0.
                orderId = bundle.getInt("orderId");
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        rv_items.setHasFixedSize(true);
        rv_items.setLayoutManager(layoutManager);
        itemOrdersUserAdapter = new ItemOrdersUserAdapter(mActivity, orderProductList);
        rv_items.setAdapter(itemOrdersUserAdapter);
        itemOrdersUserAdapter.setOnItemClickListener((view, action, position, product) -> {
            
        });
    }
}
