/*
 * Lets a seller edit their profile and store details. On creation the form is prefilled from the
 * user saved in PreferenceClass. The image chooser first asks for camera and storage permissions,
 * then opens a picker; the first picked image is previewed and its local path kept. The request
 * button validates the form and checks connectivity before sending everything through ApiMethods.
 * A successful reply replaces the saved user, keeping the old token, and closes the screen with
 * RESULT_OK.
 */
package com.eldarel.mypet.Activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.bumptech.glide.Glide;
import com.google.common.base.Strings;
import com.eldarel.mypet.General.ImageBackClickListener;
import com.eldarel.mypet.Models.ParseEditProfile;
import com.eldarel.mypet.Models.User;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.LoadingAndDialog;
import com.eldarel.mypet.Utilities.PreferenceClass;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;
import com.squareup.picasso.Picasso;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.util.ArrayList;

import net.alhazmy13.gota.Gota;

public class SellerEditProfileActivity extends BaseActivity {

    /**
     * The view fields below are assigned by ButterKnife.bind in ini, so they stay null until that
     * call has run.
     */
    @BindView(R.id.img_store)
    ImageView imgStore;
    @BindView(R.id.img_choose_img_store)
    ImageView imgChooseImgStore;
    @BindView(R.id.edit_full_name)
    EditText editFullName;
    @BindView(R.id.edit_email)
    EditText editEmail;
    @BindView(R.id.edit_mobile)
    EditText editMobile;
    @BindView(R.id.edit_delivery_time)
    EditText editDeliveryTime;
    @BindView(R.id.edit_delivery_fee)
    EditText editDeliveryFee;
    @BindView(R.id.edit_store_name)
    EditText edit_store_name;
    @BindView(R.id.edit_shipping_to)
    EditText edit_shipping_to;
    @BindView(R.id.btn_request)
    Button btnRequest;
    /**
     * Set to this in ini and used as the Context for API calls, snackbars, toasts and Glide.
     */
    private Activity mActivity;
    private PreferenceClass preferenceClass;
    private LoadingAndDialog loadingAndDialog;
    private AwesomeValidation mAwesomeValidation;
    /**
     * Local path of the picked store image; it stays an empty string until a picture is chosen,
     * and that empty string is what gets sent as the icon otherwise.
     */
    private String imgStorePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ini must run first: it binds the views these listeners are attached to and builds the
        // validator and loading dialog that the button relies on.
        ini();
        imgChooseImgStore.setOnClickListener(v -> permissionRequest());
        btnRequest.setOnClickListener(v -> {
            // The loading dialog is shown only after validation and the connectivity check pass;
            // the onFinish callback in jsonUpdateProfile hides it again.
            if (checkData()) {
                loadingAndDialog.showLoading();
                jsonUpdateProfile();
            }
        });
    }

    private void jsonUpdateProfile() {
        ParseEditProfile updateProfile = new ParseEditProfile();
        updateProfile.setFull_name(editFullName.getText().toString());
        updateProfile.setDelivery_time(editDeliveryTime.getText().toString());
        updateProfile.setEmail(editEmail.getText().toString());
        updateProfile.setShipping_to(edit_shipping_to.getText().toString());
        updateProfile.setMobile(editMobile.getText().toString());
        updateProfile.setStore_name(edit_store_name.getText().toString());
        updateProfile.setIcon(imgStorePath);
        new ApiMethods(mActivity).jsonEditProfile(updateProfile, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    User user = (User) responseObject.getData();
                    // The User from the response is saved with the token of the previously stored
                    // user, stripped of any "Bearer " prefix, so "Bearer abc" is stored as "abc".
                    user.setToken(preferenceClass.getUser().getToken().replace("Bearer ", ""));
                    preferenceClass.setUser(user);
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), false);
                    // RESULT_OK lets the calling screen know the profile changed before this one
                    // closes.
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);

                }
            }

            @Override
            public void onFailure(Object error, String message) {
                StaticMethods.showSnack(mActivity, message, true);

            }

            @Override
            public void onFinish() {
                // Hides the loading dialog that the button listener showed before the request.
                loadingAndDialog.dismissLoading();
            }
        });
    }

    /**
     * Returns false if a validated field is blank, which also colours it red, or if there is no
     * connection, which shows an error toast; validation runs first so fields are flagged even
     * when offline.
     */
    private boolean checkData() {
        if (!mAwesomeValidation.validate())
            return false;
        if (!ConnectionDetector.isConnectingToInternet(mActivity)) {
            StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
            return false;
        }
        return true;
    }

    private void permissionRequest() {
        // Requests camera and both storage permissions under request id 1; the picker opens only
        // when all three are granted, and a denial leaves the screen unchanged.
        new Gota.Builder(this)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .requestId(1)
                .setListener((requestID, result) -> {
                    if (result.isAllGranted()) {
                        getPicture();
                    }
                })
                .check();
    }

    private void getPicture() {
        // Opens the picker with the camera option and a limit of one image; 256 is the request
        // code that onActivityResult checks for.
        Intent intent = new Intent(this, ImagePickActivity.class);
        intent.putExtra("IsNeedCamera", true);
        intent.putExtra("MaxNumber", 1);
        startActivityForResult(intent, 256);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results from other requests, cancelled picks and results without data.
        if (requestCode == 256 && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
            // Only the first picked image is used: it is previewed in imgStore and its path kept
            // for the next update request.
            if (list != null && list.size() > 0) {
                Glide.with(mActivity)
                        .load(list.get(0).getPath())
                        .into(imgStore);
                imgStorePath = (list.get(0).getPath());
                Log.v("imgStorePath", imgStorePath);
            }
        }

    }

    private void ini() {
        // mActivity is set first because later steps pass it as the Context, and binding must come
        // before fillData and the validator, since both touch bound views.
        mActivity = this;
        ButterKnife.bind(this);
        preferenceClass = new PreferenceClass(this);
        loadingAndDialog = new LoadingAndDialog(mActivity);

        fillData();
        OnImgBackItemClickListener(new ImageBackClickListener() {
            @Override
            public void onItemClick() {
                finish();
            }
        });
        myAwesomeValidation();
    }

    /**
     * Prefills the form only when a user is saved; store name, delivery time and shipping fields
     * are filled only when store info is present.
     */
    private void fillData() {
        if (preferenceClass.getUser() != null) {
            User user = preferenceClass.getUser();
            editFullName.setText(user.getFull_name());
            if (user.getStore_info() != null) {
                edit_store_name.setText(user.getStore_info().getStore_name());
                editDeliveryTime.setText(user.getStore_info().getDelivery_time());
                edit_shipping_to.setText(user.getStore_info().getShipping_to());
            }
            editMobile.setText(user.getMobile().trim());
            editEmail.setText(user.getEmail());
            if (!Strings.isNullOrEmpty(user.getPhoto()))
                Picasso.get().load(user.getPhoto()).fit().into(imgStore);

            // Both loads target imgStore, and Picasso cancels an earlier pending request on the
            // same view, so a store icon, when present, replaces the user photo.
            if (user.getStore_info() != null && !Strings.isNullOrEmpty(user.getStore_info().getIcon()))
                Picasso.get().load(user.getStore_info().getIcon()).fit().into(imgStore);
        }

    }

    /**
     * Each pattern needs at least one non-whitespace character, so "" or "   " fails while " a"
     * passes; the shipping and delivery fee fields get no rule.
     */
    private void myAwesomeValidation() {
        mAwesomeValidation = new AwesomeValidation(ValidationStyle.COLORATION);
        mAwesomeValidation.setColor(Color.RED);
        mAwesomeValidation.addValidation(mActivity, R.id.edit_full_name, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.empty_feild);
        mAwesomeValidation.addValidation(mActivity, R.id.edit_email, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.empty_feild);
        mAwesomeValidation.addValidation(mActivity, R.id.edit_mobile, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.empty_feild);
        mAwesomeValidation.addValidation(mActivity, R.id.edit_delivery_time, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.empty_feild);
        mAwesomeValidation.addValidation(mActivity, R.id.edit_store_name, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.empty_feild);
    }

    /**
     * Overrides read by BaseActivity for the toolbar title, content layout, back button and title
     * centring.
     */
    @Override
    protected String getToolBarTitle() {
        return getString(R.string.edit_profile);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_seller_edit_profile;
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
