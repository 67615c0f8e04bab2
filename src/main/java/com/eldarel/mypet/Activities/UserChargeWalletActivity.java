/*
 * Shows the wallet charge packages in a vertical list. After setup in ini, onCreate fetches the
 * packages when online. The results are appended to the list handed to the adapter and then shown.
 * Tapping a package opens PaymentActivity with that plan's id. The no-data text covers the
 * offline, failed, unsuccessful and empty cases, and the progress bar is hidden when the request
 * finishes.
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

import com.eldarel.mypet.Adapters.PackagesAdapter;
import com.eldarel.mypet.Models.Packages;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

import java.util.ArrayList;

public class UserChargeWalletActivity extends BaseActivity {
    @BindView(R.id.rv_packages)
    RecyclerView rvPackages;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    private Activity mActivity;
    private ArrayList<Packages> packagesArrayList;
    private PackagesAdapter packagesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ini();
        // When offline no request is made, so this branch hides the progress bar and shows the
        // no-data text itself.
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {

            getPlanPackages();
        } else {
            StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
            progress.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
        }

    }

    private void getPlanPackages() {
        new ApiMethods(mActivity).jsonGetPlanPackages(new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    // Items are added to the list object that ini handed to the adapter, and
                    // setPackagesData then notifies the adapter.
                    packagesArrayList.addAll((ArrayList)responseObject.getData());
                    setPackagesData();
                }else {
                    txtNoData.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onFailure(Object object, String errorBody) {
                txtNoData.setVisibility(View.VISIBLE);


            }

            @Override
            public void onFinish() {
                progress.setVisibility(View.GONE);
                txtNoData.setVisibility(View.GONE);


            }
        });
    }

    private void setPackagesData() {
        // The click listener is set only when there is at least one package. An empty result shows
        // the no-data text instead.
        if (packagesArrayList.size()>0){
            packagesAdapter.notifyDataSetChanged();
            packagesAdapter.setOnItemClickListener(new PackagesAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int viewType, int pos, Packages packages) {
                    // PaymentActivity receives the tapped plan's id under "plan_id", with
                    // "isCheckOut" set to false.
                    Bundle bundle=new Bundle();
                    bundle.putInt("plan_id",packages.getId());
                    bundle.putBoolean("isCheckOut",false);
                    StaticMethods.openActivityWithData(mActivity,PaymentActivity.class,bundle,false);
                }
            });
        }else
            txtNoData.setVisibility(View.VISIBLE);

    }

    private void ini() {
        ButterKnife.bind(this);
        mActivity = this;
        // The list must exist before the adapter is built from it, and getPlanPackages later fills
        // this same list.
        packagesArrayList = new ArrayList<>();
        OnImgBackItemClickListener(() -> finish());
        rvPackages.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // Fixed size tells RecyclerView that changes to the items do not alter the list view's own
        // size.
        rvPackages.setHasFixedSize(true);
        packagesAdapter = new PackagesAdapter(mActivity, packagesArrayList);
        rvPackages.setAdapter(packagesAdapter);

    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.charge_wallet);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_user_charge_wallet;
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
