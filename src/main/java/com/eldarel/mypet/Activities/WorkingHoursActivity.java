/*
 * Lists a store's working hours in one of two modes, chosen in ini from the launching intent. With
 * a "bundle" extra holding store_info JSON, the hours come from that store's details, the add
 * button is hidden, and the adapter is switched by setIsFromActivity(false). Otherwise the hours
 * are loaded from the server, and the add button opens WorkingHoursAddEditFragment as a dialog. In
 * either mode an item action deletes that entry on the server and drops its row from the list.
 * refreshData clears the list and reloads it from the server and can be called from outside.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.eldarel.mypet.Adapters.WorkingHoursAdapter;
import com.eldarel.mypet.Fragments.WorkingHoursAddEditFragment;
import com.eldarel.mypet.Models.StoreDetails;
import com.eldarel.mypet.Models.WorkingHours;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.LoadingAndDialog;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

import java.util.ArrayList;

public class WorkingHoursActivity extends BaseActivity {

    @BindView(R.id.rv_working_hours)
    RecyclerView rv_working_hours;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    @BindView(R.id.fab_add_working_hour)
    FloatingActionButton fab_add_working_hour;
    private Activity mActivity;
    /**
     * Shared with the adapter, which reads rows straight from it, so every change here must be
     * followed by a notify call.
     */
    private ArrayList<WorkingHours> hoursArrayList;
    /**
     * Set only in the bundle mode and stays null otherwise.
     */
    private StoreDetails storeDetails;
    private WorkingHoursAdapter workingHoursAdapter;
    private LoadingAndDialog loadingAndDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs first because it creates the adapter the listener below is attached to, and it may
        // already start the load.
        ini();

        //fab click
        fab_add_working_hour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WorkingHoursAddEditFragment fragment = WorkingHoursAddEditFragment.newInstance();
                // The tag is only the fragment manager's name for this dialog.
                fragment.show(getSupportFragmentManager(), "add_photo_dialog_fragment");
            }
        });
        workingHoursAdapter.setOnItemClickListener(new WorkingHoursAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int obj, int position, WorkingHours hours) {

                if (ConnectionDetector.isConnectingToInternet(mActivity)) {
                    loadingAndDialog.showLoading();
                    jsonDelete(hours.getId(), position);
                } else {
                    StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
                }
            }
        });
    }

    public void refreshData() {
        // Clearing and notifying first empties the screen, so the reload's addAll does not pile
        // onto old rows.
        hoursArrayList.clear();
        workingHoursAdapter.notifyDataSetChanged();
        progress.setVisibility(View.VISIBLE);
        txtNoData.setVisibility(View.GONE);
        getWorkingHours();
    }

    private void getWorkingHours() {
        ApiMethods apiMethods = new ApiMethods(mActivity);
        apiMethods.jsonGetWorkingHours(new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    //add data from server to working hours list
                    hoursArrayList.addAll((ArrayList<WorkingHours>) responseObject.getData());
                    workingHoursAdapter.notifyDataSetChanged();
                    // An empty server list shows the empty-state text; a response whose isSuccess
                    // is false shows nothing here.
                    if (hoursArrayList.size() == 0) {
                        txtNoData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Object object, String message) {
                // A network or server failure shows both the empty-state text and a toast.
                txtNoData.setVisibility(View.VISIBLE);
                StaticMethods.showToastError(message, mActivity);
            }

            @Override
            public void onFinish() {
                progress.setVisibility(View.GONE);
                txtNoData.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The position is captured by the callback and used only when the response arrives, so it must
     * still point at the same row then.
     */
    private void jsonDelete(int id, int position) {
        ApiMethods apiMethods = new ApiMethods(mActivity);
        apiMethods.jsonDeleteWorkHour(id, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    //removing the deleted item from working hours list
                    hoursArrayList.remove(position);
                    workingHoursAdapter.notifyItemRemoved(position);
                    if (hoursArrayList.size() == 0) {
                        txtNoData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Object object, String message) {
                StaticMethods.showSnack(mActivity, message, true);
            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();
            }
        });
    }

    private void ini() {
        ButterKnife.bind(this);
        loadingAndDialog = new LoadingAndDialog(this);
        mActivity = this;
        hoursArrayList = new ArrayList<>();
        OnImgBackItemClickListener(this::finish);

        //recyclerview setup
        LinearLayoutManager llManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        rv_working_hours.setHasFixedSize(true);
        rv_working_hours.setLayoutManager(llManager);
        workingHoursAdapter = new WorkingHoursAdapter(mActivity, hoursArrayList, true);
        rv_working_hours.setAdapter(workingHoursAdapter);

        // Only an intent with a non-null "bundle" extra takes the local store data; every other
        // case loads from the server.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra("bundle");
            if (bundle != null) {
                // store_info must be a JSON string that Gson can map to StoreDetails; fillFromUser
                // then reads the availability list of its user.
                storeDetails = new Gson().fromJson(bundle.getString("store_info"), StoreDetails.class);
                fillFromUser();
            } else {
                getWorkingHours();
            }
        } else {
            getWorkingHours();
        }
    }

    private void fillFromUser() {
        // No request is made in this mode, so the spinner is hidden at once.
        progress.setVisibility(View.GONE);
        fab_add_working_hour.hide();
        if (storeDetails.getUser().getStore_availability().size() > 0) {
            rv_working_hours.setVisibility(View.VISIBLE);
            txtNoData.setVisibility(View.GONE);
            //adding data to working hours list from user
            hoursArrayList.addAll(storeDetails.getUser().getStore_availability());
            // Switches the adapter away from the true flag it was constructed with.
            workingHoursAdapter.setIsFromActivity(false);
            workingHoursAdapter.notifyDataSetChanged();
        } else {
            rv_working_hours.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.working_hours);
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
        // The layout that ButterKnife.bind in ini reads the bound views from.
        return R.layout.activity_working_hours;
    }
}
