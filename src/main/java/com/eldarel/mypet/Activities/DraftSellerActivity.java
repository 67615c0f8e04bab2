/*
 * Shows the seller's drafts as two swipeable pages, products then services, with a tab strip above
 * them and a back image that closes the screen. Setup runs once from onCreate: views are bound,
 * the pager gets its adapter, and only then are the tabs linked to the pager.
 */
package com.eldarel.mypet.Activities;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.eldarel.mypet.Adapters.ViewPagerAdapter;
import com.eldarel.mypet.Fragments.DraftProductFragment;
import com.eldarel.mypet.Fragments.DraftServicesFragment;
import com.eldarel.mypet.General.ImageBackClickListener;
import com.eldarel.mypet.R;

public class DraftSellerActivity extends BaseActivity {
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ini();
    }

    private void ini() {
        // Binding comes after super.onCreate, because the views must already be in the window when
        // ButterKnife looks them up.
        ButterKnife.bind(this);
            setupViewPager(viewPager);
            // setupWithViewPager makes one tab per adapter page, so it must follow setupViewPager,
            // which sets the adapter.
            tabLayout.setupWithViewPager(viewPager);
        OnImgBackItemClickListener(new ImageBackClickListener() {
            @Override
            public void onItemClick() {
               finish();
            }
        });
    }//end ini

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Page order fixes tab order: products at index 0, services at index 1.
        adapter.addFrag(new DraftProductFragment(), getString(R.string.product));
        adapter.addFrag(new DraftServicesFragment(), getString(R.string.serivce));
        viewPager.setAdapter(adapter);
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.drafts);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_draft;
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
