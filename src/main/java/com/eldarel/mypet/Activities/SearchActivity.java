/*
 * Searches products and services at once through two tabs that share one search field. ini binds
 * the views, builds the pager with a product page followed by a services page and links the tabs
 * to it. Every edit of the search text goes to both pages, so switching tabs shows results for the
 * same query. A launch extra type of 2 opens the screen on the services tab.
 */
package com.eldarel.mypet.Activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.eldarel.mypet.Adapters.ViewPagerAdapter;
import com.eldarel.mypet.Fragments.ProductFragment;
import com.eldarel.mypet.Fragments.ServicesFragment;
import com.eldarel.mypet.R;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private ViewPagerAdapter adapter;

    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ini();

        // The listener reads the adapter, so it is attached only after ini has built it.
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ((ProductFragment) adapter.getItem(0)).setSearch("" + s.toString());
                ((ServicesFragment) adapter.getItem(1)).setSearch("" + s.toString());

            }
        });

    }

    private void ini() {
        ButterKnife.bind(this);

        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);

        OnImgBackItemClickListener(this::finish);

        if (getIntent() != null) {
            // A missing extra gives 0, which keeps the first tab selected.
            type = getIntent().getIntExtra("type", 0);

            if (type == 2)
                viewPager.setCurrentItem(1, true);


        }


    }


    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Insertion order sets the tab positions that the search listener and the type check rely
        // on.
        adapter.addFrag(new ProductFragment().getInstance(1, 0), getString(R.string.products));
        adapter.addFrag(new ServicesFragment().getInstance(1), getString(R.string.services));
        viewPager.setAdapter(adapter);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_search;
    }

    @Override
    protected String getToolBarTitle() {
        return "";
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
