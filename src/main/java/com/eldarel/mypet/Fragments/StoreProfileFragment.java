/*
 * Shows the signed-in seller's own store profile and lets the seller switch the store online or
 * offline. When the view is created it binds the views and captures the activity. If a connection
 * is detected, it fetches the store info and fills in the name, counters, shipping country, icon
 * and online status. Four text views open other screens. The switch sends a go-online request, and
 * on success the online/offline label is updated. The switchState field holds the switch's last
 * known value, so setting the switch from loaded data does not send a request.
 */
package com.eldarel.mypet.Fragments;

import android.app.Activity;
import android.content.Intent;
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

import com.google.common.base.Strings;
import com.eldarel.mypet.Activities.ContactUsActivity;
import com.eldarel.mypet.Activities.DraftSellerActivity;
import com.eldarel.mypet.Activities.StoreSellerProfileActivity;
import com.eldarel.mypet.Activities.WorkingHoursActivity;
import com.eldarel.mypet.Models.Store;
import com.eldarel.mypet.Models.StoreDetails;
import com.eldarel.mypet.Models.User;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.LoadingAndDialog;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;
import com.squareup.picasso.Picasso;
import com.suke.widget.SwitchButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class StoreProfileFragment extends Fragment {

    @BindView(R.id.person_image)
    CircleImageView personImage;
    @BindView(R.id.txt_store_name)
    TextView txtStoreName;
    @BindView(R.id.txt_open_store)
    TextView txtOpenStore;
    @BindView(R.id.txt_contact_us)
    TextView txtContactUs;
    @BindView(R.id.txt_draft)
    TextView txtDraft;
    @BindView(R.id.txt_working_hours)
    TextView txtWorkingHours;
    @BindView(R.id.txt_order)
    TextView txtOrder;
    @BindView(R.id.txt_product)
    TextView txtProduct;
    @BindView(R.id.txt_service)
    TextView txtService;
    @BindView(R.id.txt_wallet)
    TextView txtWallet;
    @BindView(R.id.txt_review)
    TextView txtReview;
    @BindView(R.id.txt_store_country)
    TextView txt_store_country;
    @BindView(R.id.switch_online)
    SwitchButton switchOnline;
    @BindView(R.id.txt_online)
    TextView txtOnline;
    private LoadingAndDialog loadingAndDialog;
    private Activity mActivity;
    private boolean switchState;

    private Unbinder unbinder;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_store_profile,container,false);

        // This must run first: every later step uses mActivity, loadingAndDialog or a bound view,
        // and all of them are set here.
        ini(view);

        // With no connection only a toast is shown, and there is no retry, so the views keep their
        // layout defaults until the view is created again.
        if (ConnectionDetector.isConnectingToInternet(mActivity)){
            getProfile();

        }else {
            StaticMethods.showToastError(
                    mActivity.getString(R.string.no_internet_connection), mActivity);
        }

        txtOpenStore.setOnClickListener(view12 -> {
            Intent intent = new Intent(mActivity, StoreSellerProfileActivity.class);
            startActivity(intent);
        });

        txtContactUs.setOnClickListener(view1 -> {
            Intent intent = new Intent(mActivity, ContactUsActivity.class);
            startActivity(intent);
        });

        txtDraft.setOnClickListener(view13 -> {
            Intent intent = new Intent(mActivity, DraftSellerActivity.class);
            startActivity(intent);
        });

        txtWorkingHours.setOnClickListener(view14 -> {
            Intent intent = new Intent(mActivity, WorkingHoursActivity.class);
            startActivity(intent);
        });

        // Seed switchState from the layout's initial state before the listener is attached, so
        // that the first user toggle is compared against a real value.
        switchState = switchOnline.isChecked();
        switchOnline.setOnCheckedChangeListener((view15, isChecked) -> {
            // If the new state equals the remembered one, nothing is sent. This covers
            // setProfileData calling setChecked after it has already stored the same value in
            // switchState, in case setChecked notifies the listener.
            if (isChecked == switchState) {
                return;
            }
            switchState = isChecked;
            // The loading dialog opened here is closed only by onFinish of the request, or by
            // onDestroyView if the view goes away first.
            loadingAndDialog.showLoading();
            jsonGoOnline(isChecked);
        });

        return view;
    }

    /**
     * isChecked is not sent through the jsonGoOnline call shown. The callback captures it only to
     * choose which label to show after a successful response.
     */
    private void jsonGoOnline(boolean isChecked) {
        new ApiMethods(mActivity).jsonGoOnline(new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {

                // On an unsuccessful response, only an error toast appears. The switch stays in
                // its new position and switchState keeps that value.
                if (responseObject.isSuccess()){

                    if (isChecked){
                        txtOnline.setText(mActivity.getString(R.string.online));
                    }else {
                        txtOnline.setText(mActivity.getString(R.string.offline));
                    }

                }else {
                    StaticMethods.showToastError(responseObject.getMessage(),mActivity);

                }
            }

            @Override
            public void onFailure(Object object, String errorMessage) {
                StaticMethods.showSnack(mActivity,errorMessage,true);
            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();
            }
        });
    }

    private void getProfile() {
        // onFinish is left empty because this load opens no loading dialog that would need
        // closing.
        new ApiMethods(mActivity).jsonStoreInfo(0,new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()){

                    // setProfileData reads strings through mActivity, so the data is applied only
                    // while it is non-null.
                    if (mActivity !=null){
                        setProfileData(((StoreDetails) responseObject.getData()));
                    }


                }else {
                    StaticMethods.showSnack(mActivity,responseObject.getMessage(),true);

                }
            }

            @Override
            public void onFailure(Object object, String errorMessage) {

                StaticMethods.showSnack(mActivity,errorMessage,true);

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Copies the store's fields into the views. String.valueOf turns each count into text, so
     * setText is never given a bare int, which TextView would treat as a string resource id.
     */
    private void setProfileData(StoreDetails storeDetails) {
        Store store = storeDetails.getStore();
        txtStoreName.setText(store.getStore_name());
        txtOrder.setText(String.valueOf(store.getOrder_count()));
        txtProduct.setText(String.valueOf(store.getProduct_count()));
        txtReview.setText(String.valueOf(store.getReviews_count()));
        txt_store_country.setText(store.getShipping_to());

        // Only status 1 counts as online. For example, status 0 or 2 leaves the switch unchecked
        // and the label set to offline.
        boolean isOnline = store.getStatus() == 1;
        // switchState is updated before setChecked so that the change listener sees equal values
        // and returns without calling the server.
        switchState = isOnline;
        switchOnline.setChecked(isOnline);
        if (isOnline){
            txtOnline.setText(mActivity.getString(R.string.online));
        }else {
            txtOnline.setText(mActivity.getString(R.string.offline));
        }


        User user = storeDetails.getUser();

        // The services count is written only when a user object came back; otherwise txtService
        // keeps its layout text.
        if (user !=null){
            txtService.setText(String.valueOf(user.getServices_count()));
        }

        // The icon is loaded only for a non-null, non-empty URL. fit() scales it to the view's
        // size, and the placeholder shows while it loads. Otherwise the image keeps its layout
        // drawable.
        if (!Strings.isNullOrEmpty(store.getIcon())){
            Picasso.get()
                    .load(store.getIcon())
                    .fit()
                    .placeholder(R.drawable.place_holder)
                    .into(personImage);
        }
    }

    private void ini(View view) {
        unbinder = ButterKnife.bind(this,view);
        mActivity = getActivity();
        loadingAndDialog = new LoadingAndDialog(getActivity());
    }


    /**
     * Closes any loading dialog still open from a go-online request, so it does not outlive the
     * view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        loadingAndDialog.dismissLoading();
    }
}
