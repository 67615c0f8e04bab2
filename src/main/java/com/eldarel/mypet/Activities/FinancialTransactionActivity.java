/*
 * Shows the store's wallet transactions. ini binds the views and attaches an adapter to a list
 * this activity keeps, then onCreate asks the server for page 1 of the "store" transactions when
 * online. The callback appends the returned items to that same list and refreshes the adapter. It
 * shows the no-data text when nothing comes back or the call fails, and hides the progress bar
 * when the request ends.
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
import com.eldarel.mypet.Models.WalletTransactions;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

import java.util.ArrayList;

/**
 * Lists the store's wallet transactions (first page), as UserWalletActivity does for a client.
 */
public class FinancialTransactionActivity extends BaseActivity {

    @BindView(R.id.rv_transactions)
    RecyclerView rvTransactions;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    private Activity mActivity;
    private WalletTransactionAdapter walletTransactionAdapter;
    /**
     * Owned here and passed to the adapter by reference, so items added to it appear after
     * notifyDataSetChanged.
     */
    private ArrayList<WalletTransactions> walletTransactionList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ini must run first, because the callback uses the list, the adapter and the bound views.
        ini();
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            getStoreTransactions();
        } else {
            // No request is made on this path, so onFinish never runs and the progress bar has to
            // be hidden here.
            progress.setVisibility(View.GONE);
            StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
        }
    }

    private void getStoreTransactions() {
        new ApiMethods(mActivity).jsonGetFinancialTransaction(1, "store", new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    // Unchecked cast: getData must hold an ArrayList of WalletTransactions for
                    // this call, or a ClassCastException follows.
                    walletTransactionList.addAll((ArrayList<WalletTransactions>) responseObject.getData());
                    // The size is checked after adding, so an empty page leaves the list empty and
                    // shows txtNoData instead.
                    if (walletTransactionList.size() > 0) {
                        walletTransactionAdapter.notifyDataSetChanged();
                    } else {
                        txtNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    // An unsuccessful response only shows the message, and txtNoData stays hidden.
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);
                }
            }

            @Override
            public void onFailure(Object object, String message) {
                txtNoData.setVisibility(View.VISIBLE);
                StaticMethods.showSnack(mActivity, message, true);
            }

            @Override
            public void onFinish() {
                // Hides the progress bar once the request completes.
                progress.setVisibility(View.GONE);
            }
        });
    }

    private void ini() {
        ButterKnife.bind(this);
        OnImgBackItemClickListener(this::finish);
        mActivity = this;
        walletTransactionList = new ArrayList<>();

        // Tells RecyclerView that changes to the items will not resize the list view itself.
        rvTransactions.setHasFixedSize(true);
        rvTransactions.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        walletTransactionAdapter = new WalletTransactionAdapter(mActivity, walletTransactionList);
        rvTransactions.setAdapter(walletTransactionAdapter);
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.wallet_menu_financial);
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
        return R.layout.activity_financial_transaction;
    }
}
