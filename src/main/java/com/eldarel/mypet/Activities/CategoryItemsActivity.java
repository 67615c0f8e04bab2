/*
 * Shows one tab per pet type, each holding an ItemCategoryFragment built from the subcategory id
 * passed in the intent and that pet's id. On create it checks connectivity, shows a loader and
 * requests the pet list. The tabs are built only when that list comes back successful and
 * non-empty. The toolbar back button closes the screen.
 */
package com.eldarel.mypet.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.eldarel.mypet.Adapters.ViewPagerAdapter;
import com.eldarel.mypet.Fragments.ItemCategoryFragment;
import com.eldarel.mypet.Models.Pets;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.LoadingAndDialog;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

import java.util.ArrayList;

public class CategoryItemsActivity extends BaseActivity {
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    private Activity mActivity;
    private LoadingAndDialog loadingAndDialog;
    /**
     * Stays 0 when the intent carries no "bundle" extra.
     */
    private int subCatId=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ini();
        // Without a connection no request is made and only an error toast appears.
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            loadingAndDialog.showLoading();
            petTypes();
        } else {
            StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
        }
    }

    private void petTypes() {
        new ApiMethods(mActivity).jsonGetPets(new UniversalCallBack() {

            @Override
            public void onResponse(ResponseObject responseObject) {
                // An unsuccessful reply shows nothing, and the pager stays empty once onFinish
                // dismisses the loader.
                if (responseObject.isSuccess()) {
                    setPets((ArrayList<Pets>) responseObject.getData());
                }
            }

            @Override
            public void onFailure(Object jsonObject, String message) {
             Toast.makeText(mActivity, ""+message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();
            }
        });
    }

    private void setPets(ArrayList<Pets> responseObject) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // An empty list leaves the pager without an adapter and the tab strip without tabs.
        if (responseObject.size() > 0){
            for (Pets pets : responseObject){
                adapter.addFrag(new ItemCategoryFragment().getInstance(subCatId,pets.getId()), pets.getName());
            }
            viewPager.setAdapter(adapter);
            // Must follow setAdapter so the tabs take their titles from the pet names added as
            // page titles.
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    private void ini() {

        ButterKnife.bind(this);
        mActivity = this;
        loadingAndDialog = new LoadingAndDialog(mActivity);
        this.OnImgBackItemClickListener(()->finish());
        if (getIntent() != null) {
           Bundle bundle= getIntent().getBundleExtra("bundle");
            if (bundle!=null){
                subCatId=bundle.getInt("subCatId");
            }
        }
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.category);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_category_items2;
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
