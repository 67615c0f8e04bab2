/*
 * Shows a seller the invoice of one order: the client's contact details, the delivery address, the
 * ordered products in a list, and the amount, fee, discount and total. onCreate first runs ini,
 * which binds the views, builds the adapter over a shared product list and reads orderId from the
 * launching intent. Then, if a connection is found, it shows a loading indicator and requests the
 * invoice. A successful response fills the views through setInvoiceData, and onFinish hides the
 * indicator. Without a connection only an error toast is shown and no request is made.
 */
package com.eldarel.mypet.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldarel.mypet.Adapters.ItemOrdersUserAdapter;
import com.eldarel.mypet.Models.Order;
import com.eldarel.mypet.Models.OrderInvoice;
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

public class SellerOrderInvoiceActivity extends BaseActivity {


    /**
     * Filled by ButterKnife.bind in ini from the activity_seller_order_invoice layout, so none of
     * these may be used before ini runs.
     */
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

    /**
     * Holds this activity so the callbacks and helpers get it as their context.
     */
    private Activity mActivity;
    private LoadingAndDialog loadingAndDialog;
    //data
    private ArrayList<OrderProduct> productArrayList;

    /**
     * Adapter over productArrayList; it shows new products only after they are added to that same
     * list and notifyDataSetChanged is called.
     */
    private ItemOrdersUserAdapter cartItemsAdapter;

    /**
     * Read from the intent in ini and sent as the key of the invoice request; it is 0 if the
     * bundle has no such key.
     */
    private int orderId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ini must run first, because it binds the views, creates loadingAndDialog and sets
        // orderId, all of which are used right after.
        ini();
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            loadingAndDialog.showLoading();
            jsonGetInvoice();
        } else
            StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
    }

    /**
     * Requests the invoice for orderId; onFinish hides the loading indicator that onCreate showed
     * before this call.
     */
    private void jsonGetInvoice() {
        ApiMethods apiMethods = new ApiMethods(mActivity);
        apiMethods.jsonGetOrderInvoice(orderId, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                // Only a successful response is cast to OrderInvoice and shown; any other response
                // changes no view.
                if (responseObject.isSuccess())
                    setInvoiceData((OrderInvoice) responseObject.getData());
            }

            @Override
            public void onFailure(Object response, String error) {
                // Shows the error text in a snackbar, and the views keep their layout text.
                StaticMethods.showSnack(mActivity, error, true);
            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();
            }
        });
    }

    /**
     * Copies the invoice into the views; a null invoice leaves the screen as it is. The client,
     * order and store are read without null checks, while the address, the product list and the
     * item images are checked first.
     */
    private void setInvoiceData(OrderInvoice Invoice) {
        if (Invoice != null) {
            txtFullName.setText(Invoice.getClient().getFull_name());
            txtEmail.setText(Invoice.getClient().getEmail());
            txtMobile.setText(Invoice.getClient().getMobile());
            // Without an address, both address lines keep their layout text.
            if (Invoice.getOrder().getAddress() != null) {
                txtName.setText(Invoice.getOrder().getAddress().getAddress());
                txtAddress.setText(Invoice.getOrder().getAddress().getStreet());
            }
            // Products are appended to the list the adapter already holds, so the
            // notifyDataSetChanged call below is what makes the list redraw.
            if (Invoice.getOrder().getProducts() != null)
                productArrayList.addAll(Invoice.getOrder().getProducts());
            cartItemsAdapter.notifyDataSetChanged();
            // Total is amount plus delivery fee minus discount, e.g. 10.0 + 1.5 - 2.0 = 9.5. It is
            // summed in decimal and shown as a double followed by the currency string.
            BigDecimal totalMore = BigDecimal.valueOf(Invoice.getOrder().getAmount()).add(BigDecimal.valueOf(Invoice.getOrder().getDelivery_fee())).subtract(BigDecimal.valueOf(Invoice.getOrder().getDiscount()));
            // Amount, fee and discount are doubles joined straight into text, so 10.0 shows as
            // "10.0" followed by the currency string.
            txtSubTotal.setText(Invoice.getOrder().getAmount() + " " + getString(R.string.kdr));
            txtItems.setText(productArrayList.size() + " " + getString(R.string.items));
            txtDeliveryFee.setText(Invoice.getOrder().getDelivery_fee() + " " + getString(R.string.kdr));
            txtDiscount.setText(Invoice.getOrder().getDiscount() + " " + getString(R.string.kdr));
            txtTotalMore.setText(totalMore.doubleValue() + " " + getString(R.string.kdr));
            // This is the same Order read above; the summary card shows its id, item count, amount
            // and creation time again.
            Order order = Invoice.getOrder();
            txtOrderNum.setText(getString(R.string.order) + "#" + order.getId());
            txtItemCount.setText(order.getItem_count() + " " + getString(R.string.items));
            txtOrderTotal.setText(order.getAmount() + " " + getString(R.string.kdr));
            txtOrderDelivery.setText(order.getCreated_at());
            txtShopName.setText(order.getStore().getStore_name());
            txt_date.setText(order.getDate() + " | " + order.getTime());
            // Every image of every product is put into the one image view, in product order;
            // products without an item or image list are skipped.
            if (order.getProducts() != null)
                for (OrderProduct orderProduct : order.getProducts()) {
                    if (orderProduct.getItem() != null && orderProduct.getItem().getImages() !=
                            null) {
                        for (int i = 0; i < orderProduct.getItem().getImages().size(); i++) {
                            imgOrder.putImages(orderProduct.getItem().getImages().get(i).getImage());
                        }
                    }
                }
        }
    }

    // init UI ---------------------------------------------------------
    private void ini() {
        // Binding must come first, since every later line of ini uses a bound view.
        ButterKnife.bind(SellerOrderInvoiceActivity.this);
        mActivity = SellerOrderInvoiceActivity.this;
        loadingAndDialog = new LoadingAndDialog(this);

        // Created before the adapter, so both share one list instance.
        productArrayList = new ArrayList<>();
        OnImgBackItemClickListener(this::finish);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        rvItems.setHasFixedSize(true);
        rvItems.setLayoutManager(layoutManager);
        cartItemsAdapter = new ItemOrdersUserAdapter(mActivity, productArrayList);
        rvItems.setAdapter(cartItemsAdapter);
        rvItems.setNestedScrollingEnabled(false);
        // Item clicks are accepted and ignored on this screen.
        cartItemsAdapter.setOnItemClickListener((view, position, id, store) -> {
        });
        // The order id is the int "orderId" inside the Bundle extra named "bundle".
        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra("bundle");
            orderId = bundle.getInt("orderId");
        }
    }

    /**
     * Overrides of BaseActivity hooks: the title comes from a string resource, it is not centered,
     * and a back button is shown.
     */
    @Override
    protected String getToolBarTitle() {
        return getString(R.string.order_invoice);
    }

    @Override
    protected boolean isShowCenterTitle() {
        return false;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    /**
     * Layout resource of this screen; every id bound by the view binding must exist in it.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_seller_order_invoice;
    }
}
