/*
 * Seller order screen that hosts four OrderSellerItemsFragment pages in a NonSwappableViewPager,
 * for the states "new", "progress", "completed" and "canceled" in that order. A segmented tab
 * group moves the pager and records the chosen index in checkedTab. The search box passes its text
 * to the page at that index after every edit. Views must be bound in ini before setupViewPager and
 * the listeners can use them.
 */
package com.eldarel.mypet.Fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldarel.mypet.Adapters.ViewPagerAdapter;
import com.eldarel.mypet.General.NonSwappableViewPager;
import com.eldarel.mypet.R;
import com.marozzi.segmentedtab.SegmentedGroup;
import com.marozzi.segmentedtab.SegmentedTab;

public class OrderSellerFragment extends Fragment {

    @BindView(R.id.viewPager)
    NonSwappableViewPager viewPager;
    @BindView(R.id.group_orderTypes)
    SegmentedGroup group_orderTypes;
    @BindView(R.id.edit_search)
    EditText edit_search;


    private Unbinder unbinder;
    private ViewPagerAdapter adapter;
    /**
     * Starts at 0, matching the first page, and is kept in step with the pager only by the
     * segmented group listener.
     */
    private int checkedTab;

    private void ini(View view) {
        unbinder = ButterKnife.bind(this, view);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_seller, container, false);
        ini(view);
        setupViewPager(viewPager);

        group_orderTypes.setOnSegmentedGroupListener(new SegmentedGroup.OnSegmentedGroupListener() {
            @Override
            public void onSegmentedTabSelected(SegmentedTab tab, int checkedId) {
                // The three named segment ids map to pages 0 to 2, and any other id falls through
                // to page 3.
                if (checkedId == R.id.element_new) {
                    checkedTab = 0;
                    viewPager.setCurrentItem(0, true);
                } else if (checkedId == R.id.element_inprogress) {
                    checkedTab = 1;
                    viewPager.setCurrentItem(1, true);
                } else if (checkedId == R.id.element_complete) {
                    checkedTab = 2;
                    viewPager.setCurrentItem(2, true);
                } else {
                    checkedTab = 3;
                    viewPager.setCurrentItem(3, true);
                }
            }
        });
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // getItem returns the instance added at that index in setupViewPager, and the cast
                // holds because all four pages are OrderSellerItemsFragment.
                OrderSellerItemsFragment fragment = (OrderSellerItemsFragment) adapter.getItem(checkedTab);
                // Prefixing with "" turns the Editable text into a plain String, empty when the
                // box is cleared.
                fragment.setSearch("" + editable.toString());
            }
        });
        return view;
    }

    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager nests the pages inside this fragment's own lifecycle.
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        // The order of addFrag fixes the page indices 0 to 3 that the segment listener and
        // checkedTab rely on.
        adapter.addFrag(new OrderSellerItemsFragment().getInstance("new"), "");
        adapter.addFrag(new OrderSellerItemsFragment().getInstance("progress"), "");
        adapter.addFrag(new OrderSellerItemsFragment().getInstance("completed"), "");
        adapter.addFrag(new OrderSellerItemsFragment().getInstance("canceled"), "");

        viewPager.setAdapter(adapter);
    }
}
