/*
 * Shows one past order and lets the user rate it. On creation it reads the order id from the
 * launching intent, fetches the order and any saved ratings from the API, and fills the header
 * views, the four store rating bars and a list of per-product ratings. The product list is an
 * ArrayList shared with OrderRatingAdapter, so setOrderData fills it in place and then notifies
 * the adapter. Pressing the request button gathers the four store bars plus the adapter's product
 * ratings into an OrderRating and posts it, and a successful post shows a dialog whose OK closes
 * the screen. Each request is guarded by a connectivity check and shows a loading indicator that
 * the callback's onFinish dismisses.
 */
package com.eldarel.mypet.Activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.eldarel.mypet.Adapters.OrderRatingAdapter;
import com.eldarel.mypet.General.DialogCallBack;
import com.eldarel.mypet.Models.Image;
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

public class UserOrderRatingActivity extends BaseActivity {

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
    @BindView(R.id.rating_order_packaging)
    ColorRatingBar ratingOrderPackaging;
    @BindView(R.id.rating_delivery_time)
    ColorRatingBar ratingDeliveryTime;
    @BindView(R.id.rating_value_for_money)
    ColorRatingBar ratingValueForMoney;
    @BindView(R.id.rv_product_rates)
    RecyclerView rvProductRates;
    @BindView(R.id.rating_delivery_performance)
    ColorRatingBar ratingDeliveryPerformance;
    @BindView(R.id.btn_request)
    Button btnRequest;

    private Activity mActivity;
    private LoadingAndDialog loadingAndDialog;
    /**
     * Read from the intent in ini() and sent with both the fetch and the submit request; stays 0
     * when there is no intent.
     */
    private int orderId;
    /**
     * Backing list handed to OrderRatingAdapter in ini(); it is only ever filled in place, so the
     * adapter keeps seeing the same instance.
     */
    private ArrayList<Rating> ratingArrayList;
    private OrderRatingAdapter orderRatingAdapter;


    @Override
    protected String getToolBarTitle() {
        return getString(R.string.order_rate);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_user_order_rating;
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first: it binds the views and sets mActivity, loadingAndDialog and orderId, all
        // of which getOrderRating uses.
        ini();
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            // The loading shown here is dismissed in getOrderRating's onFinish, after success or
            // failure alike.
            loadingAndDialog.showLoading();
            getOrderRating();
        } else
            StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);

        btnRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ConnectionDetector.isConnectingToInternet(mActivity)) {
                    loadingAndDialog.showLoading();
                    sendOrderRating();
                } else
                    StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);

            }
        });
    }

    /**
     * Builds the payload from the current screen state: product ratings come from the adapter, and
     * store ratings are appended in a fixed order (packaging, value for money, delivery time,
     * delivery performance) that must match the indexes 0 to 3 setOrderData reads back.
     */
    private void sendOrderRating() {
        OrderRating orderRating = new OrderRating();

        orderRating.setProducts_rate(orderRatingAdapter.getAllRating());//get All products rating

        ArrayList<Rating> store_rate = new ArrayList<>();

        Rating rating0 = new Rating();
        // getRating returns a float and the cast truncates, so a bar showing 3.5 is sent as 3.
        rating0.setRate((int) ratingOrderPackaging.getRating());
        store_rate.add(rating0); //package

        Rating rating1 = new Rating();
        rating1.setRate((int) ratingValueForMoney.getRating());
        store_rate.add(rating1); //value money

        Rating rating2 = new Rating();
        rating2.setRate((int) ratingDeliveryTime.getRating());
        store_rate.add(rating2);//delivery time

        Rating rating3 = new Rating();
        rating3.setRate((int) ratingDeliveryPerformance.getRating());
        store_rate.add(rating3);//delivery performance

        orderRating.setStore_rate(store_rate);//get store rating

        ApiMethods api = new ApiMethods(mActivity);
        api.jsonSendRating(orderId, orderRating, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseJson) {
                // On success the dialog closes the activity when OK is pressed; a rejected
                // response or a transport failure shows a snackbar instead and leaves the screen
                // open for another try.
                if (responseJson.isSuccess()) {
                    showToastSuccess(responseJson.getMessage(), mActivity);
                } else {
                    StaticMethods.showSnack(mActivity, responseJson.getMessage(), true);
                }
            }

            @Override
            public void onFailure(Object error, String message) {
                StaticMethods.showSnack(mActivity, message, true);
            }

            @Override
            public void onFinish() {
                // Runs after either outcome, balancing the showLoading in the click handler.
                loadingAndDialog.dismissLoading();
            }
        });
    }


    /**
     * OK dismisses the dialog and finishes the activity; cancel only dismisses it, so the user
     * stays on the rating screen.
     */
    public void showToastSuccess(final String msg, Context context) {
        StaticMethods.showToastSuccess(msg, context, new DialogCallBack() {
            @Override
            public void onOKPress(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
               finish();
            }

            @Override
            public void onCancel(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });

    }


    /**
     * Fetches the order with its saved ratings; when the response is not successful nothing is
     * filled and the views keep their layout defaults.
     */
    private void getOrderRating() {
        ApiMethods api = new ApiMethods(mActivity);
        api.jsonGetUserOrderRating(orderId, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseJson) {
                if (responseJson.isSuccess()) {
                    OrderRating orderRating = (OrderRating) responseJson.getData();
                    setOrderData(orderRating);
                }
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

    private void setOrderData(OrderRating orderRating) {


        // Store ratings are restored by position, in the same order sendOrderRating writes them.
        if (orderRating.getStore_rate().size() > 0) {
            ratingOrderPackaging.setRating(orderRating.getStore_rate().get(0).getRate());
            ratingValueForMoney.setRating(orderRating.getStore_rate().get(1).getRate());
            ratingDeliveryTime.setRating(orderRating.getStore_rate().get(2).getRate());
            ratingDeliveryPerformance.setRating(orderRating.getStore_rate().get(3).getRate());
        }

        // A rated flag of 1 hides the submit button; any other value shows it.
        if (orderRating.getOrder().getRated() == 1)   //rated before
           btnRequest.setVisibility(View.GONE);
        else
            btnRequest.setVisibility(View.VISIBLE);

        Order order = orderRating.getOrder();
        // For order id 42 this shows the order string followed by "#42".
        txtOrderNum.setText(getString(R.string.order) + "#" + order.getId());
        txtItemCount.setText(order.getItem_count() + " " +getString(R.string.items));
        txtOrderTotal.setText(order.getAmount() + " " + getString(R.string.kdr));
        txtOrderDelivery.setText(order.getCreated_at());
        txtShopName.setText(order.getStore().getStore_name());
        // Every image of every product is added to the single image view, so two products with
        // three images each add six images.
        if (order.getProducts()!=null)
        for (OrderProduct product :order.getProducts()){
            for (int i=0;i<product.getItem().getImages().size();i++){
                imgOrder.putImages(product.getItem().getImages().get(i).getImage());//bring images from every products
            }

        }

        // Saved product ratings, each carrying its item, are shown as they are; otherwise one
        // blank Rating with an empty comment is built per product so the adapter has a row to
        // fill.
        if (orderRating.getProducts_rate().size()>0){  //we already  gave Rating

            ratingArrayList.addAll(orderRating.getProducts_rate());  //each rate comes with its item

        }else if (order.getProducts()!=null) {

            for (OrderProduct product :order.getProducts()) {  //he didn't gave any rating before
                Rating rating = new Rating();
                rating.setComment("");
                rating.setItem(product.getItem());
                ratingArrayList.add(rating);
            }
        }

        // Needed because the list was changed in place after the adapter was created.
        orderRatingAdapter.notifyDataSetChanged();

    }

    private void ini() {
        // Binding comes first because every later step touches bound views.
        ButterKnife.bind(this);
        mActivity = UserOrderRatingActivity.this;
        loadingAndDialog = new LoadingAndDialog(this);
        ratingArrayList = new ArrayList<>();
        OnImgBackItemClickListener(() -> {
            finish();
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        rvProductRates.setLayoutManager(linearLayoutManager);
        rvProductRates.setHasFixedSize(true);
        rvProductRates.setNestedScrollingEnabled(false);
        // The adapter gets the shared list itself, which is why setOrderData only adds to it.
        orderRatingAdapter = new OrderRatingAdapter(mActivity, ratingArrayList,false);
        rvProductRates.setAdapter(orderRatingAdapter);


        if (getIntent() != null) {
            // The launching intent must put an int "orderId" inside a Bundle extra named "bundle";
            // when that int is absent, getInt returns 0.
            orderId = getIntent().getBundleExtra("bundle").getInt("orderId");
        }


        }
}
