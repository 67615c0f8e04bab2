/*
 * Shows the store account's user profile. ini binds the views and fills them at once from the user
 * cached in PreferenceClass; when online, onCreateView then asks the server for the store info
 * behind a loading dialog. The reply goes through setProfileData, which refreshes the same fields
 * and saves the server user back to preferences. The change-password and edit-profile texts open
 * their activities, and a successful return from editing (request code 100) fetches the profile
 * again.
 */
package com.eldarel.mypet.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.common.base.Strings;
import com.eldarel.mypet.Activities.ChangePasswordProfileActivity;
import com.eldarel.mypet.Activities.SellerEditProfileActivity;
import com.eldarel.mypet.Models.StoreDetails;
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

import de.hdodenhof.circleimageview.CircleImageView;

public class StoreAccountFragment extends Fragment {

    @BindView(R.id.relative_open_profile)
    RelativeLayout relativeOpenProfile;
    @BindView(R.id.person_image)
    CircleImageView personImage;
    @BindView(R.id.txt_person_name)
    TextView txtPersonName;
    @BindView(R.id.txt_person_country)
    TextView txtPersonCountry;
    @BindView(R.id.txt_member_since)
    TextView txtMemberSince;
    @BindView(R.id.txt_email)
    TextView txtEmail;
    @BindView(R.id.txt_mobile)
    TextView txtMobile;
    @BindView(R.id.txt_gender)
    TextView txtGender;
    @BindView(R.id.txt_pet)
    TextView txtPet;
    @BindView(R.id.txt_edit_profile)
    TextView txtEditProfile;
    @BindView(R.id.txt_change_password)
    TextView txtChangePassword;
    private Activity mActivity;
    private Unbinder unbinder;
    private PreferenceClass preferenceClass;
    private LoadingAndDialog loadingAndDialog;

    /**
     * The cached user, if any, is shown before the network call so the screen is not empty while
     * it runs; fillMyData writes into the bound views, so binding has to come first.
     */
    private void ini(View view) {
        unbinder = ButterKnife.bind(this, view);
        mActivity = getActivity();
        loadingAndDialog = new LoadingAndDialog(mActivity);
        preferenceClass = new PreferenceClass(mActivity);
        if (preferenceClass.getUser() != null)
            fillMyData(preferenceClass.getUser());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_account, container, false);

        ini(view);

        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            // The loading dialog shown here is dismissed in getProfile's onFinish.
            loadingAndDialog.showLoading();
            getProfile();
        } else {
            // Offline, only the cached data filled in by ini stays on screen.
            StaticMethods.showToastError(mActivity.getString(R.string.no_internet_connection), mActivity);
        }
        txtChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ChangePasswordProfileActivity.class);
                startActivity(intent);
            }
        });
        txtEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), SellerEditProfileActivity.class);
                // Request code 100 is the one onActivityResult checks before reloading the
                // profile.
                startActivityForResult(intent, 100);
            }
        });
        return view;
    }

    private void getProfile() {
        // The constant 0 is passed unchanged to jsonStoreInfo; on success the data is cast to
        // StoreDetails and handed to setProfileData.
        new ApiMethods(mActivity).jsonStoreInfo(0, new UniversalCallBack() {
            @Override
            public void onResponse(@NonNull ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    setProfileData((StoreDetails) responseObject.getData());
                } else
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);

            }

            @Override
            public void onFailure(Object responseError, String message) {
                StaticMethods.showSnack(mActivity, message, true);
            }


            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();
            }
        });
    }

    /**
     * A null StoreDetails or a null user leaves the screen unchanged.
     */
    private void setProfileData(StoreDetails ex) {
        if (ex != null) {
            User user = ex.getUser();
            if (user != null) {
                // The server user is saved with the cached token, stripped of its "Bearer " prefix
                // ("Bearer abc" becomes "abc"). Without a cached user nothing is saved.
                User cachedUser = preferenceClass.getUser();
                if (cachedUser != null) {
                    String token = cachedUser.getToken().replace("Bearer ", "");
                    user.setToken(token);
                    preferenceClass.setUser(user);
                }
                txtPersonName.setText(user.getFull_name());
                // A null country shows the R.string.kiwait text instead.
                txtPersonCountry.setText(user.getCountry() == null ? mActivity.getString(R.string.kiwait) : user.getCountry());
                txtEmail.setText(user.getEmail());
                txtMobile.setText(user.getMobile());
                txtGender.setText(user.getGender());
                // Only the text before the first space of created_at is passed to
                // changeDateFormatCart; a missing value shows the no_date_found text.
                String member = user.getCreated_at() != null ? StaticMethods.changeDateFormatCart(user.getCreated_at().split(" ")[0]) : mActivity.getString(R.string.no_date_found);
                txtMemberSince.setText(member);
                StringBuilder petsName = new StringBuilder();

                // Pet names are joined by commas with none after the last, so names A, B and C
                // give "A,B,C"; an empty list leaves the text empty.
                for (int i = 0; i < ex.getUser().getStore_pets().size(); i++) {
                    petsName.append(ex.getUser().getStore_pets().get(i).getName());
                    if (i != ex.getUser().getStore_pets().size() - 1)
                        petsName.append(",");
                }
                txtPet.setText(petsName.toString());
                // The photo is loaded only for a non-empty URL; place_holder is shown until
                // Picasso finishes, and the image is fitted to the view.
                if (!Strings.isNullOrEmpty(user.getPhoto()))
                    Picasso.get().load(user.getPhoto()).fit().placeholder(R.drawable.place_holder).into(personImage);
            }
        }
    }


    /**
     * Fills the same fields as setProfileData from a cached user without saving anything; the
     * views must already be bound.
     */
    private void fillMyData(User user) {
        txtPersonName.setText(user.getFull_name());
        txtPersonCountry.setText(user.getCountry() == null ? mActivity.getString(R.string.kiwait) : user.getCountry());
        txtEmail.setText(user.getEmail());
        txtMobile.setText(user.getMobile());
        txtGender.setText(user.getGender());
        String member = user.getCreated_at() != null ? StaticMethods.changeDateFormatCart(user.getCreated_at().split(" ")[0]) : mActivity.getString(R.string.no_date_found);
        txtMemberSince.setText(member);
        StringBuilder petsName = new StringBuilder();

        for (int i = 0; i < user.getStore_pets().size(); i++) {
            petsName.append(user.getStore_pets().get(i).getName());
            if (i != user.getStore_pets().size() - 1)
                petsName.append(",");
        }
        txtPet.setText(petsName.toString());
        if (!Strings.isNullOrEmpty(user.getPhoto()))
            Picasso.get().load(user.getPhoto()).fit().placeholder(R.drawable.place_holder).into(personImage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or an edit that did not return RESULT_OK, leaves the profile as
        // it is.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            loadingAndDialog.showLoading();
            getProfile();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
