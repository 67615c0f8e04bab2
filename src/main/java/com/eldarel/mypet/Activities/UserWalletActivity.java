/*
 * Shows the client's wallet: two totals at the top, a list of financial transactions below, and a
 * button that opens the charge-wallet screen. onCreate runs ini first, which binds views and
 * creates the empty list the adapter wraps. When online, it then starts two independent requests.
 * The wallet request fills the totals and closes the blocking loading dialog. The transaction
 * request appends into the shared list and refreshes the adapter. When offline, only an error
 * toast is shown and no request is made.
 */
package com.eldarel.mypet.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldarel.mypet.Adapters.WalletTransactionAdapter;
import com.eldarel.mypet.Models.Wallet;
import com.eldarel.mypet.Models.WalletTransactions;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.LoadingAndDialog;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

import java.util.ArrayList;

public class UserWalletActivity extends BaseActivity {

    @BindView(R.id.txt_charge_wallet)
    TextView txtChargeWallet;
    @BindView(R.id.txt_total)
    TextView txtTotal;
    @BindView(R.id.txt_total_coupons)
    TextView txtTotalCoupons;
    @BindView(R.id.rv_transactions)
    RecyclerView rvTransactions;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    private LoadingAndDialog loadingAndDialog;
    private Activity mActivity;
    private WalletTransactionAdapter walletTransactionAdapter;
    /**
     * The same list instance is handed to the adapter in ini, so rows appear only after
     * notifyDataSetChanged is called on it.
     */
    private ArrayList<WalletTransactions> walletTransactionList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before anything else here, because it assigns mActivity, loadingAndDialog and
        // the list that the requests and callbacks below use.
        ini();
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            // Only the wallet request's onFinish dismisses this dialog; the transaction request
            // drives the inline progress bar instead.
            loadingAndDialog.showLoading();
            getWalletData();
            getClientTransactions();
        } else {
            StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
        }
        //button click
        txtChargeWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticMethods.openActivityWithoutData(mActivity, UserChargeWalletActivity.class, false);
            }
        });
    }

    /**
     * Requests the wallet for the "client" side; on success the response data is cast to Wallet,
     * so the API layer must put a Wallet there for this call.
     */
    private void getWalletData() {
        ApiMethods apiMethods = new ApiMethods(mActivity);
        apiMethods.jsonGetWallet("client", new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    //passing wallet data from server
                    Wallet wallet = (Wallet) responseObject.getData();
                    setWalletData(wallet);
                } else {
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);
                }
            }

            @Override
            public void onFailure(Object object, String message) {
                // A failed call leaves both totals as the layout set them and reports the message
                // in a snackbar.
                StaticMethods.showSnack(mActivity, message, true);
            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();
            }
        });
    }

    private void getClientTransactions() {
        ApiMethods apiMethods = new ApiMethods(mActivity);
        // Only page 1 of the client's transactions is requested anywhere in this screen.
        apiMethods.jsonGetFinancialTransaction(1, "client", new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    //adding data to transactions list from server
                    walletTransactionList.addAll((ArrayList<WalletTransactions>) responseObject.getData());
                    setTransactionData();
                } else {
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);
                }
            }

            @Override
            public void onFailure(Object object, String message) {
                StaticMethods.showSnack(mActivity, message, true);
            }

            @Override
            public void onFinish() {
                // Runs whether the call succeeded or failed, so the spinner never stays on.
                progress.setVisibility(View.GONE);
                txtNoData.setVisibility(View.GONE);
            }
        });
    }

    private void setTransactionData() {
        // An empty result leaves the adapter untouched and shows the empty-state text instead.
        if (walletTransactionList.size() > 0) {
            walletTransactionAdapter.notifyDataSetChanged();
        } else {
            txtNoData.setVisibility(View.VISIBLE);
        }
    }

    private void setWalletData(Wallet wallet) {
        // A null wallet leaves both totals as the layout set them.
        if (wallet != null) {
            // Each total is rendered as the value, a space, then the kdr string resource.
            txtTotalCoupons.setText(wallet.getPromo_code() + " " + getString(R.string.kdr));
            txtTotal.setText(wallet.getRemind() + " " + getString(R.string.kdr));
        }
    }

    private void ini() {
        ButterKnife.bind(this);
        // The toolbar's back icon just finishes this screen.
        OnImgBackItemClickListener(this::finish);
        mActivity = this;
        loadingAndDialog = new LoadingAndDialog(this);
        walletTransactionList = new ArrayList<>();

        //recyclerview setup
        LinearLayoutManager llManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        // Fixed size lets the RecyclerView skip re-measuring itself when its items change.
        rvTransactions.setHasFixedSize(true);
        rvTransactions.setLayoutManager(llManager);
        walletTransactionAdapter = new WalletTransactionAdapter(mActivity, walletTransactionList);
        rvTransactions.setAdapter(walletTransactionAdapter);
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.wallet);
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
        // Supplies the layout that ButterKnife.bind in ini reads its views from; onCreate here
        // never calls setContentView itself.
        return R.layout.activity_user_wallet;
    }
}
