/*
 * Shows the ratings given to one order: four store scores in rating bars, a summary card of the
 * order, and a list of ratings per product. onCreate runs ini to bind the views, build the adapter
 * over ratingArrayList and read orderId from the intent. Then, if a connection is found, it shows
 * a loading indicator and fetches the rating. A successful response is cast to OrderRating and
 * drawn by setOrderData, and onFinish hides the indicator. Without a connection only an error
 * toast appears.
 */
package com.eldarel.mypet.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldarel.mypet.Adapters.OrderRatingAdapter;
import com.eldarel.mypet.Models.Order;
import com.eldarel.mypet.Models.OrderProduct;
import com.eldarel.mypet.Models.OrderRating;
import com.eldarel.mypet.Models.Rating;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.LoadingAndDialog;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;
import com.teleclinic.bulent.smartimageview.SmartImageViewLayout;

import hyogeun.github.com.colorratingbarlib.ColorRatingBar;

import java.util.ArrayList;

public class SellerOrderRateActivity extends BaseActivity {

    @BindView(R.id.rv_product_rates)
    RecyclerView rvProductRates;
    /**
     * The four store rating bars are filled from store_rate by fixed position in setOrderData.
     */
    @BindView(R.id.rating_value_for_money)
    ColorRatingBar ratingValueForMoney;
    @BindView(R.id.rating_delivery_time)
    ColorRatingBar ratingDeliveryTime;
    @BindView(R.id.rating_delivery_performance)
    ColorRatingBar ratingDeliveryPerformance;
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
    @BindView(R.id.txt_order_delivery)
    TextView txtOrderDelivery;
    /**
     * Made visible only when the order has no product ratings.
     */
    @BindView(R.id.txt_no_data)
    TextView txt_no_data;
    @BindView(R.id.rating_order_packaging)
    ColorRatingBar ratingOrderPackaging;

    private Activity mActivity;
    private LoadingAndDialog loadingAndDialog;
    //data
    private ArrayList<Rating> ratingArrayList;

    /**
     * Adapter over ratingArrayList, the list that setOrderData appends to before it notifies the
     * adapter.
     */
    private OrderRatingAdapter orderRatingAdapter;

    /**
     * Order whose rating is requested; read in ini from the intent extras.
     */
    private int orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ini();
        // ini must come first, because it creates loadingAndDialog and sets orderId, both used
        // here.
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            loadingAndDialog.showLoading();
            getOrderRating();
        } else
            StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);

    }

    private void getOrderRating() {
        ApiMethods apiMethods = new ApiMethods(mActivity);
        apiMethods.jsonGetOrderRating(orderId, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                // Only a successful response reaches setOrderData; otherwise the screen stays as
                // laid out.
                if (responseObject.isSuccess())
                    setOrderData((OrderRating) responseObject.getData());
            }

            @Override
            public void onFailure(Object response, String error) {
                StaticMethods.showSnack(mActivity, error, true);
            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();
            }
        });
    }

    /**
     * Fills the screen from one OrderRating. The rating, its order, the store and both rate lists
     * are read without null checks.
     */
    private void setOrderData(OrderRating orderRating) {
        // When store_rate is not empty it is read by position: 0 packaging, 1 value for money, 2
        // delivery time, 3 delivery performance. A non-empty list must therefore hold at least
        // four entries, in that order.
        if (orderRating.getStore_rate().size() > 0) {
            ratingOrderPackaging.setRating(orderRating.getStore_rate().get(0).getRate());
            ratingValueForMoney.setRating(orderRating.getStore_rate().get(1).getRate());
            ratingDeliveryTime.setRating(orderRating.getStore_rate().get(2).getRate());
            ratingDeliveryPerformance.setRating(orderRating.getStore_rate().get(3).getRate());
        }

        Order order = orderRating.getOrder();
        txtOrderNum.setText(getString(R.string.order) + "#" + order.getId());
        txtItemCount.setText(order.getItem_count() + " " + getString(R.string.items));
        txtOrderTotal.setText(order.getAmount() + " " + getString(R.string.kdr));
        txtOrderDelivery.setText(order.getCreated_at());
        txtShopName.setText(order.getStore().getStore_name());

        // Every image of every product goes into the single image view; here each product's item
        // and image list must be non-null, since neither is checked.
        if (order.getProducts() != null)
            for (OrderProduct orderProduct : order.getProducts())
                for (int i = 0; i < orderProduct.getItem().getImages().size(); i++)
                    imgOrder.putImages(orderProduct.getItem().getImages().get(i).getImage());

        // With no product ratings the list stays empty and the no-data text is shown in its place.
        if (orderRating.getProducts_rate().size() > 0) {
            ratingArrayList.addAll(orderRating.getProducts_rate());  // each rate comes with its item
            orderRatingAdapter.notifyDataSetChanged();
        } else {
            txt_no_data.setVisibility(View.VISIBLE);
        }
    }

    // init UI ---------------------------------------------------------
    private void ini() {
        // Binding comes before any use of a view below.
        ButterKnife.bind(SellerOrderRateActivity.this);
        mActivity = SellerOrderRateActivity.this;
        loadingAndDialog = new LoadingAndDialog(this);
        ratingArrayList = new ArrayList<>();
        OnImgBackItemClickListener(this::finish);

        LinearLayoutManager layoutManager =
                new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        rvProductRates.setLayoutManager(layoutManager);
        rvProductRates.setHasFixedSize(true);
        rvProductRates.setNestedScrollingEnabled(false);
        // The layout manager and adapter are set once here; later updates only change
        // ratingArrayList.
        orderRatingAdapter = new OrderRatingAdapter(mActivity, ratingArrayList, true);
        rvProductRates.setAdapter(orderRatingAdapter);

        // orderId is the int "orderId" inside the extra named "bundle"; a missing key gives 0.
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
        return getString(R.string.order_rate);
    }

    @Override
    protected boolean isShowCenterTitle() {
        return false;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_seller_order_rate;
    }
}
