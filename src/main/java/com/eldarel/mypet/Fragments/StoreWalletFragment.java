/*
 * Shows a store's wallet as three progress rings, each capped at 100, and offers three actions:
 * open the transaction screen, send a withdraw request, or show an info dialog. onCreateView calls
 * ini first, so the views, the activity and the loading dialog exist before anything else runs. It
 * then fetches the wallet once, and only when a connection is detected. Both network calls share
 * the one loadingAndDialog: it is shown before each request and dismissed in that request's
 * onFinish. Result and failure messages appear as snack bars on the host activity.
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
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.eldarel.mypet.Activities.FinancialTransactionActivity;
import com.eldarel.mypet.Models.Wallet;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.LoadingAndDialog;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

public class StoreWalletFragment extends Fragment {
    @BindView(R.id.progress_orders_income)
    DonutProgress progressOrdersIncome;
    @BindView(R.id.progress_orders_fees)
    DonutProgress progressOrdersFees;
    @BindView(R.id.progress_with_draw)
    DonutProgress progressWithDraw;
    @BindView(R.id.nested)
    NestedScrollView nested;
    @BindView(R.id.txt_withdraw)
    TextView txtWithdraw;
    @BindView(R.id.txt_financial)
    TextView txtFinancial;
    @BindView(R.id.txt_wallet_info)
    TextView txtWalletInfo;
    /**
     * Set in ini and used for every toast, snack bar and ApiMethods call below, so ini must run
     * before any of them.
     */
    private Activity mActivity;
    private LoadingAndDialog loadingAndDialog;
    private Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet, container, false);
        // ini has to come first because it fills the annotated view fields and creates mActivity
        // and loadingAndDialog, which every following line depends on.
        ini(view);
        // When offline, no request is sent and the rings keep their layout defaults. The loading
        // overlay is never shown, so there is nothing to dismiss.
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            loadingAndDialog.showLoading();
            getWalletData();
        } else {
            StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
        }

        txtFinancial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), FinancialTransactionActivity.class);
                startActivity(intent);
            }
        });

        txtWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay shown here is dismissed only by the withdraw callback's onFinish,
                // which runs whether the request succeeds or fails.
                loadingAndDialog.showLoading();
                jsonWithdrawRequest();
            }
        });
        txtWalletInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getChildFragmentManager();
                // The "wallet" argument becomes the page type that WalletInfoFragment sends to its
                // content request. The dialog is hosted by this fragment's child manager, so it
                // belongs to this fragment.
                WalletInfoFragment fragobj = WalletInfoFragment.newInstance("wallet");
                fragobj.show(fm, "fragment_edit_name");
            }
        });
        return view;
    }

    /**
     * Sends a withdraw request that carries no values from this screen. The server's message
     * appears as a normal snack bar on success and as an error snack bar otherwise.
     */
    private void jsonWithdrawRequest() {
        new ApiMethods(mActivity).jsonWalletWithdrawRequest(new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), false);
                } else {
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);

                }
            }

            @Override
            public void onFailure(Object reason, String failureMessage) {
                StaticMethods.showSnack(mActivity, failureMessage, true);
            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();
            }
        });
    }

    private void getWalletData() {
        // Requests the wallet with the fixed type "store". On success the payload is cast to
        // Wallet, so the API layer must return that type for this call.
        new ApiMethods(mActivity).jsonGetWallet("store", new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    setWalletData((Wallet) responseObject.getData());
                } else {
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);
                }
            }

            @Override
            public void onFailure(Object reason, String failureMessage) {
                StaticMethods.showSnack(mActivity, failureMessage, true);
            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();
            }
        });
    }

    /**
     * Each ring's label shows the raw value, while its progress is clamped at 100. For example,
     * 250 orders set the progress to "100", and 40 orders set it to "40". The (int) cast truncates
     * toward zero before the value becomes a string. Null data leaves all three rings as they
     * were.
     */
    private void setWalletData(Wallet data) {
        if (data != null) {
            progressOrdersIncome.setText(data.getOrders() + "");
            if (data.getOrders() > 100) {
                progressOrdersIncome.setDonut_progress("100");
            } else {
                progressOrdersIncome.setDonut_progress((int) data.getOrders() + "");
            }
            progressOrdersFees.setText(data.getRemind() + "");
            if (data.getRemind() > 100) {
                progressOrdersFees.setDonut_progress("100");
            } else {
                progressOrdersFees.setDonut_progress((int) data.getRemind() + "");

            }
            progressWithDraw.setText(data.getRefund_canceled() + "");
            if (data.getRefund_canceled() > 100) {
                progressWithDraw.setDonut_progress("100");
            } else {
                progressWithDraw.setDonut_progress((int) data.getRefund_canceled() + "");
            }

        }
    }

    private void ini(View view) {
        unbinder = ButterKnife.bind(this, view);
        mActivity = getActivity();
        loadingAndDialog = new LoadingAndDialog((FragmentActivity) mActivity);
    }
}
