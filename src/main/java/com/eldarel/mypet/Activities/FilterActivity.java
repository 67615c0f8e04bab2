/*
 * Lets the user pick either a sort order or a pet type and returns the choice to the calling
 * activity as a result. A vertical tab strip switches between a fixed list of sort options and a
 * two-column grid of pet types fetched from the server; the grid starts hidden. Tapping a sort
 * returns RESULT_OK with sortName set and pet 0. Tapping a pet returns RESULT_OK with its id and
 * an empty sortName. The toolbar home button returns RESULT_CANCELED, and every path finishes the
 * activity.
 */
package com.eldarel.mypet.Activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldarel.mypet.Adapters.PetsAdapter;
import com.eldarel.mypet.Adapters.SortAdapter;
import com.eldarel.mypet.Models.Pets;
import com.eldarel.mypet.Models.Sort;
import com.eldarel.mypet.R;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

import java.util.ArrayList;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.widget.QTabView;
import q.rorbin.verticaltablayout.widget.TabView;

public class FilterActivity extends BaseActivity {
    /**
     * Set to this in ini; fillTabs and petTypes read it, so ini must run before them.
     */
    private Activity mActivity;
    @BindView(R.id.rv_sorts)
    RecyclerView rv_sorts;
    @BindView(R.id.rv_bets)
    RecyclerView rv_bets;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    @BindView(R.id.tab_layout)
    VerticalTabLayout tab_layout;
    private SortAdapter sortAdapter;
    /**
     * Created empty in ini and filled once by fillData, which then hands it to the sort adapter.
     */
    private ArrayList<Sort> sortArrayList;
    private PetsAdapter petsAdapter;
    /**
     * Created in ini and given to the pets adapter there, so setPets only appends to this same
     * list and notifies the adapter.
     */
    private ArrayList<Pets> petsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ini must come first: it binds the views, sets mActivity and creates both lists that the
        // later calls use.
        ini();
        // The pet grid starts hidden so that the sort list, tab 0, is what shows first.
        rv_bets.setVisibility(View.GONE);
        fillTabs();
        // petTypes only issues the request; the grid is filled later from its callback.
        petTypes();
        fillData();
        tab_layout.setOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                showItems(position);
            }

            @Override
            public void onTabReselected(TabView tab, int position) {

            }
        });
    }

    private void showItems(int position) {
        // Any position other than 0 shows the pet grid; fillTabs adds the sort tab first, so the
        // sort tab is position 0.
        if (position == 0) {
            rv_sorts.setVisibility(View.VISIBLE);
            rv_bets.setVisibility(View.GONE);
        } else {
            rv_bets.setVisibility(View.VISIBLE);
            rv_sorts.setVisibility(View.GONE);
        }
    }

    private void fillTabs() {
        // Tabs are added in order, sort first at index 0 and pet type second at index 1, which is
        // the mapping showItems relies on.
        QTabView tab = new QTabView(mActivity);
        QTabView.TabTitle.Builder builder = new QTabView.TabTitle.Builder(mActivity)
                .setTextColor(Color.parseColor("#353B50"), Color.parseColor("#888888"))
                .setTextSize(14)
                .setContent(getString(R.string.sort_by));
        tab.setTitle(builder.build());

        QTabView.TabIcon.Builder iconBuilder = new QTabView.TabIcon.Builder()
                .setIconGravity(Gravity.TOP)
                .setIcon(R.drawable.ic_filters_colored, R.drawable.ic_filters)
                .setIconSize(57, 58);
        tab.setIcon(iconBuilder.build());
        tab_layout.addTab(tab);

        QTabView tab2 = new QTabView(mActivity);
        QTabView.TabTitle.Builder builder2 = new QTabView.TabTitle.Builder(mActivity)
                .setTextColor(Color.parseColor("#353B50"), Color.parseColor("#888888"))
                .setTextSize(14)
                .setContent(getString(R.string.pet_type));
        tab2.setTitle(builder2.build());

        QTabView.TabIcon.Builder iconBuilder2 = new QTabView.TabIcon.Builder()
                .setIconGravity(Gravity.TOP)
                .setIcon(R.drawable.ic_dog_pet_colored, R.drawable.ic_dog_pet)
                .setIconSize(54, 58);
        tab2.setIcon(iconBuilder2.build());
        tab_layout.addTab(tab2);

    }

    private void petTypes() {
        ApiMethods apiMethods = new ApiMethods(mActivity);
        apiMethods.jsonGetPets(new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject objResponse) {
                // Only a successful response fills the grid, and its data is cast to a list of
                // Pets, so the payload must be of that type.
                if (objResponse.isSuccess()) {
                    setPets((ArrayList<Pets>) objResponse.getData());
                }
            }

            @Override
            public void onFailure(Object responseObject, String error) {
                // On failure the grid stays empty and the no-data text is shown instead.
                txtNoData.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                // The progress bar is hidden here only; neither onResponse nor onFailure hides it.
                progress.setVisibility(View.GONE);
            }
        });
    }

    private void setPets(ArrayList<Pets> data) {
        // An empty list shows the no-data text and sets no click listener, so the grid stays empty
        // with nothing to tap.
        if (data.size() > 0) {
            petsList.addAll(data);
            petsAdapter.notifyDataSetChanged();
            petsAdapter.setOnItemClickListener(new PetsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, int row, Pets pets) {
                    // Example: tapping a pet with id 3 returns RESULT_OK with pet 3 and sortName
                    // as an empty string.
                    Intent intent = new Intent();
                    intent.putExtra("pet", pets.getId());
                    intent.putExtra("sortName", "");
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        } else {
            txtNoData.setVisibility(View.VISIBLE);
        }

    }

    private void fillData() {
        // Five fixed options, each built from a key string and a label from string resources;
        // their order here is their order in the list.
        sortArrayList.add(new Sort("top_rate", getString(R.string.top_rate)));
        sortArrayList.add(new Sort("a-z", getString(R.string.atoz)));
        sortArrayList.add(new Sort("z-a", getString(R.string.ztoa)));
        sortArrayList.add(new Sort("top-price", getString(R.string.high_price)));
        sortArrayList.add(new Sort("down-price", getString(R.string.lower_price)));
        sortAdapter = new SortAdapter(this, sortArrayList);
        rv_sorts.setAdapter(sortAdapter);
        sortAdapter.setOnItemClickListener((view, position, sort) -> {
            Intent intent = new Intent();
            intent.putExtra("sortName", sort.getSortName());
            // A sort choice sends pet as 0 alongside the chosen sort's name.
            intent.putExtra("pet", 0);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    private void ini() {
        mActivity = this;
        ButterKnife.bind(this);
        sortArrayList = new ArrayList<>();
        petsList = new ArrayList<>();
        // The back image finishes the activity without calling setResult.
        OnImgBackItemClickListener(this::finish);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv_sorts.setLayoutManager(mLayoutManager);
        rv_sorts.setHasFixedSize(true);

        // Pet types are shown two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2, LinearLayoutManager.VERTICAL, false);
        rv_bets.setLayoutManager(gridLayoutManager);
        rv_bets.setHasFixedSize(true);
        petsAdapter = new PetsAdapter(mActivity, petsList, true);
        rv_bets.setAdapter(petsAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The home button sets RESULT_CANCELED before finishing; super still runs, and its
            // return value is passed on.
            setResult(RESULT_CANCELED);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.sort_by);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_filter;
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
