/*
 * Shows wish-listed items in two tabs, products and services, each one a child fragment inside a
 * view pager. The views are bound first, then the pager adapter is filled, then the tab bar is
 * linked to the pager. Because of that order, the tab bar takes its tab titles from the adapter.
 */
package com.eldarel.mypet.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.eldarel.mypet.Adapters.ViewPagerAdapter;
import com.eldarel.mypet.R;

public class WishListFragment extends Fragment {
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    private Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_wish_list, container, false);

        ini(view);
        setupViewPager(viewPager);
        // This must follow setupViewPager, because the tab layout builds its tabs from whatever
        // adapter the pager holds at this moment.
        tabLayout.setupWithViewPager(viewPager);

        return view;
    }

    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager makes the page fragments belong to this fragment. Tabs appear
        // in the order of the addFrag calls, products first. The zero arguments are passed
        // unchanged to each page's getInstance.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFrag(new ProductFragment().getInstance(0, 0), getString(R.string.products));
        adapter.addFrag(new ServicesFragment().getInstance(0), getString(R.string.services));
        viewPager.setAdapter(adapter);
    }

    private void ini(View view) {
        unbinder = ButterKnife.bind(this, view);
    }
}
