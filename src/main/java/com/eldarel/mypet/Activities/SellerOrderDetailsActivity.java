/*
 * Shows one order to a seller, who can accept the whole order or accept, reject or inspect single
 * items. ini reads the order id from the intent and wires the RecyclerView to orderProductList;
 * onCreate then loads the order if online. Each load passes through getOrderDetails to
 * setOrderDetailsData, which fills the totals, decides whether the whole-order button shows and
 * refills the item list. A successful status change, whether for the order or for one item,
 * reloads the details so the screen shows the updated state.
 */
package com.eldarel.mypet.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.eldarel.mypet.Adapters.ItemOrdersSellerAdapter;
import com.eldarel.mypet.Fragments.BookQuestionsBSFragment;
import com.eldarel.mypet.General.DialogCallBack;
import com.eldarel.mypet.Models.Order;
import com.eldarel.mypet.Models.OrderProduct;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.LoadingAndDialog;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

import java.util.ArrayList;

import spencerstudios.com.ezdialoglib.EZDialog;
import spencerstudios.com.ezdialoglib.EZDialogListener;

public class SellerOrderDetailsActivity extends BaseActivity {
    @BindView(R.id.rv_items)
    RecyclerView rv_items;
    @BindView(R.id.btn_request)
    Button btnRequest;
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

    /**
     * Read from the "bundle" extra of the intent in ini; it stays 0 when that bundle is missing.
     */
    private int orderId;
    private Activity mActivity;
    /**
     * Backs the adapter; setOrderDetailsData clears and refills it on every load.
     */
    private ArrayList<OrderProduct> orderProductList;
    private ItemOrdersSellerAdapter itemOrdersSellerAdapter;
    private LoadingAndDialog loadingAndDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ini();
        // Offline at start, the spinner gives way to the no-data text and nothing is requested.
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            getOrderDetails();
        } else {
            StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
            progress.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
        }
        btnRequest.setOnClickListener(v -> {
            if (ConnectionDetector.isConnectingToInternet(mActivity)) {
                // The loading dialog is shown only when online; the onFinish callback of
                // changeStatus hides it.
                loadingAndDialog.showLoading();
                changeStatus();
            } else {
                StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);

            }
        });
    }

    private void changeStatus() {
        // Sends the "accept" action with status 2 for the whole order; on success the details are
        // fetched again so the button and totals update.
        new ApiMethods(mActivity).jsonChangeOrderStatus(orderId, "accept", 2, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    getOrderDetails();
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), false);
                } else
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);
            }

            @Override
            public void onFailure(Object error, String message) {
                StaticMethods.showSnack(mActivity, message, true);
            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();
            }
        });
    }

    private void getOrderDetails() {
        // Fetches the order by orderId and passes a successful result to setOrderDetailsData; any
        // error only shows a snackbar.
        new ApiMethods(mActivity).jsonGetOrderDetails(orderId, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess())
                    setOrderDetailsData((Order) responseObject.getData());
                else
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);
            }

            @Override
            public void onFailure(Object error, String message) {
                StaticMethods.showSnack(mActivity, message, true);
            }

            @Override
            public void onFinish() {
                // Hides both the spinner and the no-data text once the request ends.
                progress.setVisibility(View.GONE);
                txtNoData.setVisibility(View.GONE);
            }
        });
    }

    private void setOrderDetailsData(Order data) {
        // A null order leaves the screen as it is.
        if (data != null) {

            Log.d("NAME DATA ", data.getStatus_id() + "NEXT NAME" + data.getFull_name());
            // The title reads like "Order #42" for an order whose id is 42.
            txt_side_title.setText(getString(R.string.order) + " #" + data.getId());
            txtItemRejected.setText(String.valueOf(data.getItem_rejected()));
            txtItemsAccepted.setText(String.valueOf(data.getItem_accepted()));
            txtDeliveryFee.setText(data.getDelivery_fee() + "");
            // The total is the amount followed by a space and the currency string, for example
            // "12.5 " plus R.string.kdr.
            txtTotal.setText(data.getAmount() + " " + getString(R.string.kdr));
            Log.d("OKOKOKOKOK", "STATUS ID IS" + data.getStatus_id());
            // The whole-order button appears only while the status id is the string "1", so after
            // an accept the reload hides it unless the server still reports "1".
            if (data.getStatus_id().equals("1")) {
                btnRequest.setVisibility(View.VISIBLE);
            } else {
                btnRequest.setVisibility(View.GONE);

            }

            // Clearing first keeps a reload from appending duplicate items and empties the list
            // when the order now has no products.
            orderProductList.clear();
            itemOrdersSellerAdapter.notifyDataSetChanged();

            if (data.getProducts().size() > 0) {
                orderProductList.addAll(data.getProducts());
                itemOrdersSellerAdapter.notifyDataSetChanged();
                // The listener is set again on each load: action 5 asks to send "cancel" with
                // status 0, action 1 asks to send "accept" with status 2, and action 7 opens a
                // bottom sheet with the item serialized to JSON by Gson.
                itemOrdersSellerAdapter.setOnItemClickListener(new ItemOrdersSellerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int actionId, int position, OrderProduct productOrder) {
                        if (actionId == 5) {
                            confirmDialog(5, position, productOrder.getId(), "cancel", 0);
                        } else if (actionId == 1) {
                            confirmDialog(1, position, productOrder.getId(), "accept", 2);
                        } else if (actionId == 7) {
                            String prod = new Gson().toJson(productOrder);
                            BookQuestionsBSFragment.getInstance(prod, true)
                                    .show(getSupportFragmentManager(), "add_photo_dialog_fragment");

                        }
                    }

                });
            } else
                txtNoData.setVisibility(View.VISIBLE);


        }

    }

    /**
     * Asks for confirmation before changing one item; action 5 shows the reject message and any
     * other action the accept one. Yes shows loading and calls jsonChangeStatus with the item id,
     * the action string passed as rejected, and the status; Cancel or a touch outside does
     * nothing.
     */
    private void confirmDialog(int action, int position, int id, String rejected, int status) {
        new EZDialog.Builder(this)
                .setTitle(getString(R.string.change_status))
                .setMessage(getString(action == 5 ? R.string.reject_item : R.string.accept_item))
                .setPositiveBtnText(getString(R.string.yes))
                .setNegativeBtnText(getString(R.string.cancel))
                .setCancelableOnTouchOutside(true)
                .OnPositiveClicked(new EZDialogListener() {
                    @Override
                    public void OnClick() {
                        loadingAndDialog.showLoading();
                        jsonChangeStatus(id,rejected,status,position);
                    }
                }).OnNegativeClicked(new EZDialogListener() {
            @Override
            public void OnClick() {

            }
        }).build();

    }


    private void jsonChangeStatus(int id, String rejected, int status, int position) {
        // Posts the item status change. Success reloads the whole order so the accepted and
        // rejected counts and the total refresh, then shows a success dialog that either button
        // dismisses; failures show an error toast.
        new ApiMethods(mActivity).jsonChangeOrderProductStatus(id, rejected, status, new UniversalCallBack() {
                    @Override
                    public void onResponse(ResponseObject responseObject) {
                        if (responseObject.isSuccess()) {
                            getOrderDetails();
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
                        } else
                            StaticMethods.showToastError(responseObject.getMessage(), mActivity);

                    }

                    @Override
                    public void onFailure(Object error, String message) {
                        StaticMethods.showToastError(message, mActivity);
                    }

                    @Override
                    public void onFinish() {
                        // Hides the loading dialog shown by the Yes button of confirmDialog.
                        loadingAndDialog.dismissLoading();
                    }
                }
        );

    }


    private void ini() {
        ButterKnife.bind(this);
        mActivity = this;
        loadingAndDialog = new LoadingAndDialog(this);
        orderProductList = new ArrayList<>();
        // Registers finish as the handler for the back image.
        OnImgBackItemClickListener(this::finish);

        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra("bundle");
            if (bundle != null)
                orderId = bundle.getInt("orderId");
        }

        // A vertical list; setHasFixedSize tells RecyclerView that changes to its items do not
        // change its own size.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        rv_items.setHasFixedSize(true);
        rv_items.setLayoutManager(linearLayoutManager);
        // The adapter receives orderProductList, which setOrderDetailsData changes before it calls
        // notifyDataSetChanged.
        itemOrdersSellerAdapter = new ItemOrdersSellerAdapter(mActivity, orderProductList);
        rv_items.setAdapter(itemOrdersSellerAdapter);

    }

    /**
     * Overrides read by BaseActivity for the toolbar title, content layout, back button and title
     * centring.
     */
    @Override
    protected String getToolBarTitle() {
        return getString(R.string.order_id);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_seller_order_details;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected boolean isShowCenterTitle() {
        return false;
    }
}
