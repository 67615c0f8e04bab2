/*
 * Shows the invoice for a single order: customer details, delivery address, the ordered products,
 * the price breakdown and product images. ini binds views, builds the adapter over
 * productArrayList and reads orderId from the launching intent. onCreate then, if online, shows a
 * loading dialog and calls jsonGetInvoice, whose onFinish dismisses it. A successful response is
 * cast to Order and passed to setInvoiceData, which fills the text views, appends the products to
 * the shared list and attaches the item click handler.
 */
package com.eldarel.mypet.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.eldarel.mypet.Adapters.ItemOrdersUserAdapter;
import com.eldarel.mypet.Fragments.BookQuestionsBSFragment;
import com.eldarel.mypet.Models.Image;
import com.eldarel.mypet.Models.Order;
import com.eldarel.mypet.Models.OrderProduct;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.LoadingAndDialog;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;
import com.teleclinic.bulent.smartimageview.SmartImageViewLayout;

import java.math.BigDecimal;
import java.util.ArrayList;

public class UserOrderInvoiceActivity extends BaseActivity {

    @BindView(R.id.txt_full_name)
    TextView txtFullName;

    @BindView(R.id.txt_email)
    TextView txtEmail;

    @BindView(R.id.txt_mobile)
    TextView txtMobile;


    @BindView(R.id.txt_name)
    TextView txtName;

    @BindView(R.id.txt_address)
    TextView txtAddress;


    @BindView(R.id.rv_items)
    RecyclerView rvItems;


    @BindView(R.id.txt_items)
    TextView txtItems;

    @BindView(R.id.txt_sub_total)
    TextView txtSubTotal;

    @BindView(R.id.txt_delivery_fee)
    TextView txtDeliveryFee;

    @BindView(R.id.txt_total_more)
    TextView txtTotalMore;

    @BindView(R.id.txt_discount)
    TextView txtDiscount;


    @BindView(R.id.txt_date)
    TextView txt_date;

    @BindView(R.id.img_open_details)
    ImageView imgOpenDetails;

    @BindView(R.id.img_order)
    SmartImageViewLayout imgOrder;

    @BindView(R.id.txt_order_num)
    TextView txtOrderNum;

    @BindView(R.id.txt_shop_name)
    TextView txtShopName;

    @BindView(R.id.txt_item_count)
    TextView txtItemCount;

    @BindView(R.id.txt_order_total)
    TextView txtOrderTotal;

    @BindView(R.id.order_delivery)
    TextView orderDelivery;

    @BindView(R.id.txt_order_delivery)
    TextView txtOrderDelivery;


    private Activity mActivity;
    private ItemOrdersUserAdapter cartItemsAdapter;
    private ArrayList<OrderProduct> productArrayList;
    private LoadingAndDialog loadingAndDialog;
    /**
     * Id of the order whose invoice is requested. It is 0 if the 'orderId' key is absent, since
     * Bundle.getInt defaults to 0.
     */
    private int orderId;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_user_order_invoice;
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
    protected String getToolBarTitle() {
        return getString(R.string.order_invoice);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ini must come first because it sets mActivity, loadingAndDialog and orderId, all used
        // just below.
        ini();

        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            loadingAndDialog.showLoading();
            jsonGetInvoice();
        } else {
            // Offline, only a toast is shown; no request is made, and the views keep their layout
            // contents.
            StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);

        }
    }

    private void jsonGetInvoice() {


        new ApiMethods(mActivity).jsonGetUserOrderInvoice(orderId, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                // This branch shows no message for a non-success response; only a failure callback
                // shows a snackbar.
                if (responseObject.isSuccess()) {
                    Order order = (Order) responseObject.getData();
                    setInvoiceData(order);

                }
            }

            @Override
            public void onFailure(Object failureResponse, String message) {
                StaticMethods.showSnack(mActivity, message, true);

            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();

            }
        });

    }

    private void setInvoiceData(Order order) {

        // A null order leaves every view as it was.
        if (order != null) {
            txtFullName.setText(order.getFull_name());
            txtEmail.setText(order.getEmail());
            txtMobile.setText(order.getMobile());
            if (order.getAddress() != null) {
                txtName.setText(order.getAddress().getAddress());
                txtAddress.setText(order.getAddress().getStreet());
            }
            if (order.getProducts() != null) {
                // Products go into the list the adapter already holds, so the notifyDataSetChanged
                // call below is what makes them appear.
                productArrayList.addAll(order.getProducts());
            }
            cartItemsAdapter.notifyDataSetChanged();

            // Grand total is amount plus delivery fee minus discount. For example, 20.0 + 1.5 -
            // 2.0 = 19.5. It is summed in decimal, so 0.1 + 0.2 gives 0.3.
            double total_more = BigDecimal.valueOf(order.getAmount()).add(BigDecimal.valueOf(order.getDelivery_fee())).subtract(BigDecimal.valueOf(order.getDiscount())).doubleValue();

            // Amounts are printed as raw doubles followed by a space and the R.string.kdr text;
            // for example, an amount of 20.0 is shown as 20.0 followed by that text.
            txtSubTotal.setText(order.getAmount() + " " + getString(R.string.kdr));
            // This count is the size of the products list, or 0 when it is null, while
            // txtItemCount below uses the server's item_count field instead.
            txtItems.setText((order.getProducts() != null ? order.getProducts().size() : 0) + " " + getString(R.string.items));
            txtDeliveryFee.setText(order.getDelivery_fee() + " " + getString(R.string.kdr));
            txtDiscount.setText(order.getDiscount() + " " + getString(R.string.kdr));
            txtTotalMore.setText(total_more + " " + getString(R.string.kdr));

            // The order number reads R.string.order followed by '#' and the id; for example, id 15
            // ends in '#15'.
            txtOrderNum.setText(getString(R.string.order) + "#" + order.getId());
            txtItemCount.setText(order.getItem_count() + " " + getString(R.string.items));
            txtOrderTotal.setText(order.getAmount() + " " + getString(R.string.kdr));
            txtOrderDelivery.setText(order.getCreated_at());
            txtShopName.setText(order.getStore().getStore_name());
            txt_date.setText(order.getDate() + " | " + order.getTime());


            if (order.getProducts() != null) {

                // Every image of every product is added to imgOrder in list order; two products
                // with 2 and 1 images add 3 images.
                for (OrderProduct orderProduct : order.getProducts()) {
                    for (int i = 0; i < orderProduct.getItem().getImages().size(); i++) {
                        imgOrder.putImages(((Image) orderProduct.getItem().getImages().get(i)).getImage());
                    }

                }
            }

            // Registered after the data is filled in. Only a callback with pos equal to 7 acts: it
            // serializes that OrderProduct to JSON with Gson and shows BookQuestionsBSFragment
            // under the tag 'add_photo_dialog_fragment'. Other values do nothing.
            cartItemsAdapter.setOnItemClickListener(new ItemOrdersUserAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int pos, int type, OrderProduct orderProduct) {
                    if (pos == 7) {
                        BookQuestionsBSFragment.getInstance(new Gson().toJson(orderProduct), true).show(getSupportFragmentManager(),
                                "add_photo_dialog_fragment");

                    }
                }
            });


        }

    }

    private void ini() {
        ButterKnife.bind(this);

        mActivity = this;
        loadingAndDialog = new LoadingAndDialog(this);
        productArrayList = new ArrayList<>();
        OnImgBackItemClickListener(() -> finish());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        rvItems.setHasFixedSize(true);
        rvItems.setLayoutManager(layoutManager);
        cartItemsAdapter = new ItemOrdersUserAdapter(mActivity, productArrayList);
        rvItems.setAdapter(cartItemsAdapter);
        rvItems.setNestedScrollingEnabled(false);
        if (getIntent() != null) {
            // The order id arrives nested, as an int 'orderId' inside a Bundle stored under the
            // extra name 'bundle'.
            Bundle bundle = getIntent().getBundleExtra("bundle");
            orderId = bundle.getInt("orderId");
        }

    }
}
