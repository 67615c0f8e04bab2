/*
 * Shows one store's details in a fragment, in the same way as the user-facing store info screen,
 * but it has no factory of its own. onCreateView calls ini, which binds the views and reads
 * "storeId" from the arguments. If a connection is available, getProfile shows loading and
 * requests the store info. Its callback passes the StoreDetails to setInfoDate, which fills the
 * text views and makes the working-hours label open another screen. Bindings live from ini until
 * onDestroyView.
 */
package com.eldarel.mypet.Fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.eldarel.mypet.Activities.WorkingHoursActivity;
import com.eldarel.mypet.Models.Store;
import com.eldarel.mypet.Models.StoreDetails;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.LoadingAndDialog;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

public class StoreInfoFragment extends Fragment {
    private Activity mActivity;
    private LoadingAndDialog loadingAndDialog;
    private Unbinder unbinder;
    @BindView(R.id.txt_delivery_time)
    TextView txtDeliveryTime;
    @BindView(R.id.txt_min_order)
    TextView txtMinOrder;
    @BindView(R.id.txt_delivery_fee)
    TextView txtDeliveryFee;
    @BindView(R.id.txt_location)
    TextView txtLocation;
    @BindView(R.id.txt_item_store)
    TextView txtItemStore;
    @BindView(R.id.txt_review)
    TextView txtReview;
    @BindView(R.id.txt_working_hour)
    TextView txt_working_hour;
    /**
     * Zero unless the arguments carry an int under "storeId"; getInt also returns 0 when that key
     * is absent.
     */
    private int storeId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_store_info, container, false);
        ini(v);
        // ini has already set mActivity and loadingAndDialog, which this check and both branches
        // rely on.
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            loadingAndDialog.showLoading();
            getProfile();
        } else {
            StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
        }
        return v;
    }

    private void getProfile() {
        new ApiMethods(mActivity).jsonStoreInfo(storeId, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                // Once the view is gone, the handler returns before any UI work, so neither the
                // details nor a server error message is shown; onFinish still dismisses the
                // loading.
                if (getView() == null) {
                    return;
                }
                if (responseObject.isSuccess()) {
                    StoreDetails storeDetails = (StoreDetails) responseObject.getData();
                    setInfoDate(storeDetails);
                } else {
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);
                }
            }

            @Override
            public void onFailure(Object data, String message) {
                StaticMethods.showSnack(mActivity, message, true);
            }

            @Override
            public void onFinish() {
                // Called whether the request succeeded or failed, ending the loading started in
                // onCreateView.
                loadingAndDialog.dismissLoading();
            }
        });
    }



    private void setInfoDate( StoreDetails storeDetails) {
        Store store;
        if (storeDetails != null) {
             store = storeDetails.getStore();

            // The empty-string prefix makes the count text; setText with a plain int would look it
            // up as a resource id.
            txtItemStore.setText("" + store.getProduct_count());
            txtReview.setText(String.valueOf(store.getReviews_count()));
            // Three fee strings are joined by commas only, for example A, B and C become "A,B,C".
            txtDeliveryFee.setText(store.getDelivery_products_feeWithKDR(mActivity) + "," +
                    store.getDelivery_services_feeKDR(mActivity) + "," +
                    store.getDelivery_both_feeKDR(mActivity));
            txtDeliveryTime.setText(store.getDelivery_time() + " " + mActivity.getString(R.string.min));
            // The minimum order gets the R.string.kdr unit after a space, for example 5 shows as 5
            // followed by that text.
            txtMinOrder.setText(store.getMin_order() + " " + mActivity.getString(R.string.kdr));
            txtLocation.setText(store.getShipping_to());
            txt_working_hour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    Gson gson = new Gson();
                    // The details are converted to JSON at click time and passed under
                    // "store_info" to the working-hours screen.
                    String data = gson.toJson(storeDetails);

                    bundle.putString("store_info", data);
                    StaticMethods.openActivityWithData(mActivity, WorkingHoursActivity.class, bundle, false);
                }
            });
        }

    }


    private void ini(View v) {
        // The Unbinder is kept so onDestroyView can null the bound fields.
        unbinder = ButterKnife.bind(this, v);
        mActivity = getActivity();
        loadingAndDialog = new LoadingAndDialog(mActivity);
        if (getArguments() != null) {
            storeId = getArguments().getInt("storeId");
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the field after unbinding keeps a repeated onDestroyView from calling unbind
        // twice, which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

}
