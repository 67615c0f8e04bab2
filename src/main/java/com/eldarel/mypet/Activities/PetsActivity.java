/*
 * Lets the user pick a pet type from a three-column grid and hands the choice back to the caller.
 * onCreate binds the views and sets up the adapter, then fetches the pet types when online or
 * shows the no-data text when offline. The fetched list is appended to the same list the adapter
 * holds, so a refresh notice redraws the grid. Tapping the request button returns the adapter's
 * selected pet as JSON with RESULT_OK and closes the screen.
 */
package com.eldarel.mypet.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.eldarel.mypet.Adapters.PetsAdapter;
import com.eldarel.mypet.Models.Pets;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

import java.util.ArrayList;

public class PetsActivity extends BaseActivity {

    private Activity mActivity;
    private PetsAdapter petsAdapter;
    /**
     * Shared with petsAdapter: fill it in place and never replace it, or the adapter keeps showing
     * the old list.
     */
    private ArrayList<Pets> petsList;

    @BindView(R.id.rv_bets)
    RecyclerView rv_bets;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    @BindView(R.id.btn_request)
    Button btn_request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        ini();

        // When offline no request is made, so the progress bar is hidden here instead of in
        // onFinish.
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            petTypes();
        } else {
            StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
            progress.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
        }


        btn_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent data = new Intent();
                // The pet is serialized with Gson under the "pets" extra, so the caller must read
                // that same key.
                data.putExtra("pets", new Gson().toJson(petsAdapter.getSelectedPet()));

                setResult(RESULT_OK, data);
                finish();

            }
        });

    }

    private void petTypes() {
        ApiMethods apiMethods = new ApiMethods(mActivity);
        apiMethods.jsonGetPets(new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                // An unsuccessful response leaves the grid empty; the data is cast without a
                // check, so the API must deliver an ArrayList of Pets.
                if (responseObject.isSuccess())
                    setPets((ArrayList<Pets>) responseObject.getData());

            }

            @Override
            public void onFailure(Object code, String message) {
                txtNoData.setVisibility(View.VISIBLE);

            }

            @Override
            public void onFinish() {
                // Runs whatever the outcome, so the spinner goes away on success and on failure
                // alike.
                progress.setVisibility(View.GONE);
            }
        });
    }

    private void setPets(ArrayList<Pets> petsArrayList) {
        // An empty result shows the no-data text instead of a blank grid.
        if (petsArrayList.size() > 0) {

            petsList.addAll(petsArrayList);
            petsAdapter.notifyDataSetChanged();

            petsAdapter.setOnItemClickListener(new PetsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, int id, Pets item) {

                }

            });


        } else {
            txtNoData.setVisibility(View.VISIBLE);
        }
    }


    private void ini() {
        mActivity = this;
        ButterKnife.bind(this);

        petsList = new ArrayList<>();

        OnImgBackItemClickListener(this::finish);

        // Three columns, scrolling vertically, not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3, LinearLayoutManager.VERTICAL, false);
        rv_bets.setLayoutManager(layoutManager);
        rv_bets.setHasFixedSize(true);

        // The adapter gets the same petsList instance that setPets fills later.
        petsAdapter = new PetsAdapter(mActivity, petsList, false);
        rv_bets.setAdapter(petsAdapter);

    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.pets_types);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_pets;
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
