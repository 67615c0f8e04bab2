/*
 * Shows the account screen. Guests see a card with login, sign-up and join links, while logged-in
 * users see their profile, order shortcuts and settings links. ini binds the views, wires the
 * clicks and picks which cards to show. For a logged-in user it first paints the profile cached in
 * PreferenceClass, then, when online, shows a loading dialog and calls getProfile. The server
 * reply goes through setProfileData, which caches it again and refills the views, and returning
 * from the edit screen with RESULT_OK repeats the fetch.
 */
package com.eldarel.mypet.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldarel.mypet.Activities.ChangePasswordProfileActivity;
import com.eldarel.mypet.Activities.JoinUsActivity;
import com.eldarel.mypet.Activities.LoginActivity;
import com.eldarel.mypet.Activities.OrderUserActivity;
import com.eldarel.mypet.Activities.SignUpActivity;
import com.eldarel.mypet.Activities.UserEditProfileActivity;
import com.eldarel.mypet.Activities.UserMyRatesActivity;
import com.eldarel.mypet.Activities.UserShippingAddressActivity;
import com.eldarel.mypet.Activities.UserWalletActivity;
import com.eldarel.mypet.Models.User;
import com.eldarel.mypet.Models.UserProfile;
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

import java.text.DecimalFormat;

public class AccountUserFragment extends Fragment {


    /**
     * Guest-only card; ini shows it and hides the three cards below when the user is not logged
     * in, and does the reverse otherwise.
     */
    @BindView(R.id.card_login)
    CardView cardLogin;
    @BindView(R.id.card_info)
    CardView cardInfo;
    @BindView(R.id.card_order)
    CardView cardOrder;
    @BindView(R.id.card_more_info)
    CardView cardMoreInfo;
    @BindView(R.id.txt_wallet_menu)
    TextView txtWalletMenu;

    @BindView(R.id.person_image)
    CircleImageView mPersonImage;
    @BindView(R.id.txt_person_name)
    TextView mTxtPersonName;
    @BindView(R.id.txt_member_since)
    TextView mTxtMemberSince;
    @BindView(R.id.txt_wallet)
    TextView mTxtWallet;
    @BindView(R.id.txt_all_order)
    TextView mTxtAllOrder;
    @BindView(R.id.txt_prepared)
    TextView mTxtPrepared;
    @BindView(R.id.txt_pending)
    TextView mTxtPending;
    @BindView(R.id.txt_shipped)
    TextView mTxtShipped;
    @BindView(R.id.txt_canceled)
    TextView mTxtCanceled;
    @BindView(R.id.txt_email)
    TextView mTxtEmail;
    @BindView(R.id.txt_mobile)
    TextView mTxtMobile;
    @BindView(R.id.txt_gender)
    TextView mTxtGender;
    @BindView(R.id.txt_pet)
    TextView mTxtPet;
    @BindView(R.id.txt_edit_profile)
    TextView mTxtEditProfile;
    @BindView(R.id.txt_change_password)
    TextView mTxtChangePassword;
    @BindView(R.id.txt_shipping_address)
    TextView mTxtShippingAddress;
    @BindView(R.id.txt_join)
    TextView mTxtJoin;
    @BindView(R.id.txt_login)
    TextView txtLogin;
    @BindView(R.id.txt_sign_up)
    TextView txtSignUp;
    /**
     * Bound to the txt_charge view; it opens the wallet screen just as txtWalletMenu does.
     */
    @BindView(R.id.txt_charge)
    TextView wallet_layout;


    private PreferenceClass preferenceClass;
    private LoadingAndDialog loadingAndDialog;
    /**
     * Set from getActivity in ini and used for strings, dialogs and navigation; the getProfile
     * callbacks read it rather than calling getActivity again.
     */
    private Activity mActivity;
    private Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater
            , ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_account,
                container, false);
        // ini must run before openOrdersTypes, because the order labels are null until ButterKnife
        // binds them.
        ini(v);
        openOrdersTypes();
        return v;
    }


    private void getProfile() {
        // When checkSkip reports true, the method returns without a request, so none of the
        // callbacks run.
        if (StaticMethods.checkSkip(getActivity()))
            return;
        ApiMethods methods = new ApiMethods(mActivity);
        methods.jsonUserProfile(new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                // The cast relies on jsonUserProfile putting a UserProfile in the data; server
                // errors and network failures both end in an error snackbar.
                if (responseObject.isSuccess()) {
                    // Success
                    UserProfile userProfile = (UserProfile) responseObject.getData();
                    setProfileData(userProfile);
                } else {
                    // Error
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);
                }
            }

            @Override
            public void onFailure(Object error, String errorMessage) {
                StaticMethods.showSnack(mActivity, errorMessage, true);
            }

            @Override
            public void onFinish() {
                // Runs after either outcome, but skips the dismissal when mActivity is null.
                if (mActivity != null)
                    loadingAndDialog.dismissLoading();
            }

        });
    }


    /**
     * A null profile or user leaves the views as they were. The profile is cached first, so the
     * next open can show it offline. Strings come from mActivity, as the reply may arrive after
     * the fragment left it.
     */
    private void setProfileData(UserProfile userProfile) {
        if (userProfile != null) {
            preferenceClass.setUserProfile(userProfile);
            // The wallet value is printed as returned, followed by the kdr currency string.
            mTxtWallet.setText(userProfile.getWallet() + " " + mActivity.getString(R.string.kdr));

            User user = userProfile.getUser();
            if (user != null) {
                Picasso.get().load(user.getPhoto()).
                        fit()
                        .placeholder(R.drawable.place_holder)
                        .into(mPersonImage);
                mTxtPersonName.setText(user.getFull_name());
                mTxtEmail.setText(user.getEmail());
                mTxtGender.setText(user.getGender());
                String created = mActivity.getString(R.string.no_date_found);
                if (user.getCreated_at() != null) {
                    // Only the part before the first space is kept, so a value holding a date and
                    // a time passes just the date to changeDateFormatCart.
                    created = StaticMethods.changeDateFormatCart(
                            user.getCreated_at().split(" ")[0]);
                }
                mTxtMemberSince.setText(created);
                mTxtMobile.setText(user.getMobile());
                // Without a pet, the label shows the no_data string instead of staying empty.
                if (user.getPet() != null)
                    mTxtPet.setText(user.getPet().getName());
                else
                    mTxtPet.setText(mActivity.getString(R.string.no_data));
            }
        }
    }


    /**
     * Shortens a number to a mantissa plus a magnitude suffix. DecimalFormat writes the number in
     * engineering notation, and the exponent's last character divided by 3 picks the suffix, so E3
     * becomes the k string and E6 the m string. Only that last character is read as the exponent.
     */
    private String format(double value) {
        String[] suffix = new String[]{"", mActivity.getString(R.string.k),
                mActivity.getString(R.string.m), mActivity.getString(R.string.b),
                mActivity.getString(R.string.t)};

        String formatted = new DecimalFormat("##0E0").format(value);
        formatted = formatted.replaceAll("E[0-9]", suffix[Character.getNumericValue(formatted.charAt
                (formatted.length() - 1)) / 3]);
        // Drops the character before the suffix until at most four characters remain and no
        // trailing dot sits before the suffix. For example, "12.5k" becomes "12.k" and then "12k".
        while (formatted.length() > 4 || formatted.matches("[0-9]+\\.[a-z]")) {
            formatted = formatted.substring(0, formatted.length() - 2) + formatted.substring(formatted.length() - 1);
        }

        return formatted;

    }


    /**
     * Each order label opens OrderUserActivity with a "type" extra of all, new, progress,
     * completed or canceled; that value is the only thing that differs between the five listeners.
     * These open without the checkSkip test that guards the profile links.
     */
    private void openOrdersTypes() {
        mTxtAllOrder.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("type", "all");
            StaticMethods.openActivityWithData(
                    mActivity, OrderUserActivity.class,
                    bundle, false);
        });
        mTxtPending.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("type", "new");
            StaticMethods.openActivityWithData(
                    mActivity, OrderUserActivity.class,
                    bundle, false);
        });

        mTxtPrepared.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("type", "progress");
            StaticMethods.openActivityWithData(
                    mActivity, OrderUserActivity.class,
                    bundle, false);

        });

        mTxtShipped.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("type", "completed");
            StaticMethods.openActivityWithData(
                    mActivity, OrderUserActivity.class,
                    bundle, false);

        });
        mTxtCanceled.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("type", "canceled");
            StaticMethods.openActivityWithData(
                    mActivity, OrderUserActivity.class,
                    bundle, false);

        });
    }

    private void ini(View v) {
        // Binding comes first, because every listener and visibility call below uses the bound
        // fields.
        unbinder = ButterKnife.bind(this, v);
        FragmentActivity activity = getActivity();
        mActivity = activity;
        loadingAndDialog = new LoadingAndDialog(activity);
        // Built from mActivity, so it must follow that assignment.
        preferenceClass = new PreferenceClass(mActivity);

        mTxtEditProfile.setOnClickListener(v12 -> {
            if (StaticMethods.checkSkip(getActivity()))
                return;
            // Started for a result with request code 55, which onActivityResult matches to reload
            // the profile.
            startActivityForResult(new Intent(mActivity,
                    UserEditProfileActivity.class),
                    55);
        });


        mTxtShippingAddress.setOnClickListener(v1 -> {
            if (StaticMethods.checkSkip(getActivity()))
                return;
            StaticMethods.openActivityWithoutData(mActivity,
                    UserShippingAddressActivity.class, false);
        });


        // This row has no bound field, so it is looked up in the inflated view directly.
        v.findViewById(R.id.txt_my_rates).setOnClickListener(v1 -> {
            if (StaticMethods.checkSkip(getActivity()))
                return;
            StaticMethods.openActivityWithoutData(mActivity,
                    UserMyRatesActivity.class, false);
        });

        mTxtChangePassword.setOnClickListener(v1 -> {
            if (StaticMethods.checkSkip(getActivity()))
                return;
            StaticMethods.openActivityWithoutData(mActivity,
                    ChangePasswordProfileActivity.class, false);
        });

        txtWalletMenu.setOnClickListener(v1 -> {
            if (StaticMethods.checkSkip(getActivity()))
                return;
            StaticMethods.openActivityWithoutData(mActivity,
                    UserWalletActivity.class, false);
        });
        wallet_layout.setOnClickListener(v1 -> {
            if (StaticMethods.checkSkip(getActivity()))
                return;
            StaticMethods.openActivityWithoutData(mActivity,
                    UserWalletActivity.class, false);
        });

        // Join, login and sign-up open without the checkSkip test that guards the links above.
        mTxtJoin.setOnClickListener(v1 -> {
            StaticMethods.openActivityWithoutData(mActivity,
                    JoinUsActivity.class, false);
        });

        txtLogin.setOnClickListener(v1 -> {
            StaticMethods.openActivityWithoutData(mActivity,
                    LoginActivity.class, false);
        });

        txtSignUp.setOnClickListener(v1 -> {
            StaticMethods.openActivityWithoutData(mActivity,
                    SignUpActivity.class, false);
        });


        if (!StaticMethods.isLogin(mActivity)) {
            cardLogin.setVisibility(View.VISIBLE);
            cardInfo.setVisibility(View.GONE);
            cardMoreInfo.setVisibility(View.GONE);
            cardOrder.setVisibility(View.GONE);
        } else {
            cardLogin.setVisibility(View.GONE);
            cardInfo.setVisibility(View.VISIBLE);
            cardMoreInfo.setVisibility(View.VISIBLE);
            cardOrder.setVisibility(View.VISIBLE);
            // The cached profile fills the views at once, so something shows even offline; the
            // network reply then overwrites it.
            if (preferenceClass.getUserProfile() != null)
                setProfileData(preferenceClass.getUserProfile());
            if (ConnectionDetector.isConnectingToInternet(mActivity)) {
                // The dialog shown here is closed in getProfile's onFinish.
                loadingAndDialog.showLoading();
                getProfile();
            } else {
                StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // profile was edited: reload it
        if (requestCode == 55
                && resultCode == Activity.RESULT_OK) {
            loadingAndDialog.showLoading();
            getProfile();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}
