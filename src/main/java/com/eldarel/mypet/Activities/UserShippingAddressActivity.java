/*
 * Lists the signed-in user's shipping addresses from the server and lets the user add one, make
 * one the default, or delete one. addressArrayList is the same list instance that AddressAdapter
 * displays, so every change to it is followed by an adapter notify call. refreshData empties that
 * list and fetches it again, and runs on swipe-to-refresh, after a successful make-default call,
 * and when the add screen returns RESULT_OK. Deletion instead removes the row locally once the
 * server confirms it.
 */
package com.eldarel.mypet.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.eldarel.mypet.Adapters.AddressAdapter;
import com.eldarel.mypet.Models.Address;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.LoadingAndDialog;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

import java.util.ArrayList;

public class UserShippingAddressActivity extends BaseActivity {


    @BindView(R.id.rv_address)
    RecyclerView rv_address;
    @BindView(R.id.fab_add_address)
    FloatingActionButton mFabAddAddress;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;

    private Activity mActivity;
    /**
     * Shared with addressAdapter, so it must be cleared or edited only together with an adapter
     * notification.
     */
    private ArrayList<Address> addressArrayList;
    private LoadingAndDialog loadingAndDialog;
    private AddressAdapter addressAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ini();

        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            getAddress();
        } else {
            StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
            // Offline start: the spinner is hidden and the empty-state text shown, since no
            // request will end and run onFinish.
            progress.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);

        }

        // Request code 1 is the value onActivityResult checks before refreshing.
        mFabAddAddress.setOnClickListener(view -> startActivityForResult(new Intent(UserShippingAddressActivity.this, UserAddShippingAddressActivity.class), 1));
        swipeRefresh.setOnRefreshListener(this::refreshData);

    }

    /**
     * The list is cleared first because getAddress appends with addAll; without this, each refresh
     * would duplicate every address.
     */
    private void refreshData() {
        addressArrayList.clear();
        addressAdapter.notifyDataSetChanged();
        progress.setVisibility(View.VISIBLE);
        getAddress();
    }

    private void getAddress() {


        new ApiMethods(mActivity).jsonGetAddress(new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    // The cast assumes the API layer returns an ArrayList of Address for this
                    // call.
                    ArrayList<Address> arrayList = (ArrayList<Address>) responseObject.getData();
                    addressArrayList.addAll(arrayList);
                    setAddressData();

                } else {
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);

                }
            }

            @Override
            public void onFailure(Object responseObject, String error) {
                txtNoData.setVisibility(View.VISIBLE);

                StaticMethods.showSnack(mActivity, error, true);
            }

            @Override
            public void onFinish() {
                progress.setVisibility(View.GONE);
                txtNoData.setVisibility(View.GONE);

                // Stops the swipe indicator only when the load was started by a swipe.
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });


    }

    /**
     * The item click listener is attached only when the list has at least one address; an empty
     * result shows the no-data text instead.
     */
    private void setAddressData() {
        if (addressArrayList.size() > 0) {
            addressAdapter.notifyDataSetChanged();
            addressAdapter.setOnItemClickListener(this::onItemClick);
        } else {
            txtNoData.setVisibility(View.VISIBLE);
        }
    }

    // type 0 makes the address the default one, any other type deletes it
    private void onItemClick(View view, int type, int i, Address address) {
        if (type == 0) {
            loadingAndDialog.showLoading();
            jsonMakeDefault(address.getId());
        } else {
            loadingAndDialog.showLoading();
            deleteItem(address.getId(), i);
        }
    }

    /**
     * i is the adapter position reported by the click. After the server confirms, that index is
     * removed locally instead of reloading the list, and the empty-state text appears when the
     * last address is gone.
     */
    private void deleteItem(int id, int i) {
        new ApiMethods(mActivity).jsonDeleteAddress(id, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    addressArrayList.remove(i);
                    addressAdapter.notifyItemRemoved(i);
                    if (addressArrayList.size() == 0) {
                        txtNoData.setVisibility(View.VISIBLE);
                    }

                } else {
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);

                }
            }

            @Override
            public void onFailure(Object responseObject, String error) {
                StaticMethods.showSnack(mActivity, error, true);

            }

            @Override
            public void onFinish() {
                // The loading dialog was shown in onItemClick before this request began.
                loadingAndDialog.dismissLoading();
            }
        });


    }

    /**
     * On success the whole list is reloaded from the server instead of updating a single row.
     */
    private void jsonMakeDefault(int id) {
        new ApiMethods(mActivity).jsonMakeDefaultAddress(id, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {

                    refreshData();

                } else {
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);

                }
            }

            @Override
            public void onFailure(Object responseObject, String error) {
                StaticMethods.showSnack(mActivity, error, true);

            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();
            }
        });
    }

    private void ini() {
        // Views are bound first. The list is created before the adapter, so the adapter receives
        // this same instance.
        ButterKnife.bind(this);
        mActivity = UserShippingAddressActivity.this;
        addressArrayList = new ArrayList<>();
        loadingAndDialog = new LoadingAndDialog(mActivity);

        OnImgBackItemClickListener(this::finish);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        rv_address.setLayoutManager(layoutManager);
        // Tells RecyclerView that content changes do not alter its own size, so it skips a
        // re-layout on each data change.
        rv_address.setHasFixedSize(true);
        addressAdapter = new AddressAdapter(mActivity, addressArrayList);
        rv_address.setAdapter(addressAdapter);

    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.shipping_address);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refreshes only for the add-address request (code 1) and only when that screen reports
        // RESULT_OK; a cancelled add leaves the list as it is.
        if (requestCode == 1 && resultCode== Activity.RESULT_OK){
            refreshData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Layout, title, back button and title alignment are supplied to BaseActivity through these
     * overrides.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_user_shipping_address;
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
