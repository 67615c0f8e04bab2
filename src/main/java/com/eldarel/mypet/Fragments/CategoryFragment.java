/*
 * Builds a category screen: a vertical tab list of menus fetched from the API, and for the
 * selected menu either a section list with a store grid or a paged grid of stores. A tap on a tab
 * clears both lists and calls showItems. A menu with a null type loads sections through
 * getCategoryItems; any other loads stores for its id through getCategoryItemsForType. shopList is
 * shared by categoryMenuAdapter and categoryStoreAdapter, and page and id are shared between
 * showItems, the store request and the load-more step. ini must run before any adapter or view is
 * used.
 */
package com.eldarel.mypet.Fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldarel.mypet.Activities.CategoryItemsActivity;
import com.eldarel.mypet.Activities.StoreProfileActivity;
import com.eldarel.mypet.Adapters.CategoryMenuAdapter;
import com.eldarel.mypet.Adapters.CategorySectionAdapter;
import com.eldarel.mypet.Adapters.CategoryStoreAdapter;
import com.eldarel.mypet.Models.Accessories;
import com.eldarel.mypet.Models.CategoryMenu;
import com.eldarel.mypet.Models.User;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.MyTabView;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

import java.util.ArrayList;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.widget.TabView;

public class CategoryFragment extends Fragment {

    /**
     * Views bound by ButterKnife in ini; unbind in onDestroyView sets them to null, so the
     * asynchronous callbacks check them for null before touching them.
     */
    @BindView(R.id.tab_layout)
    VerticalTabLayout tab_layout;
    @BindView(R.id.rv_items)
    RecyclerView rv_items;
    @BindView(R.id.rv_sections)
    RecyclerView rv_sections;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    private Unbinder unbinder;
    private Activity mActivity;
    /**
     * Created in ini on the thread running onCreateView, and used only to delay each load-more
     * request by 1000 ms.
     */
    private Handler handler;
    @BindView(R.id.menu_progress)
    ProgressBar menu_progress;
    @BindView(R.id.txt_section_title)
    TextView txtSectionTitle;
    @BindView(R.id.rv_SecItems)
    RecyclerView rvSecItems;

    /**
     * Shows shopList in the rv_items grid and drives paging through setOnLoadMoreListener and
     * setLoaded.
     */
    CategoryMenuAdapter categoryMenuAdapter;
    private CategorySectionAdapter categorySectionAdapter;
    private CategoryStoreAdapter categoryStoreAdapter;
    /**
     * Backing list for both categoryMenuAdapter and categoryStoreAdapter, so each change needs a
     * notify on the adapter that is on screen.
     */
    ArrayList<User> shopList;
    private ArrayList<CategoryMenu> sectionCatArrayList;
    /**
     * One-based page of the current request; showItems resets it to 1 and the load-more runnable
     * increments it.
     */
    int page = 1;

    /**
     * Id of the typed menu whose stores are loaded, -1 until one is selected; the load-more
     * runnable reuses it for later pages.
     */
    int id =-1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_categoriy, container, false);
        // Must come first, since it binds the views and creates the adapters that the click
        // listeners below are set on.
        ini(view);

        // Without a connection the menus are never requested: an error toast is shown, the
        // progress bar hidden and the no-data text shown.
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {

            // load Categories
            getCategory();


        } else {
            StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);

            if (progress != null)
                progress.setVisibility(View.GONE);
            if (txtNoData != null)
                txtNoData.setVisibility(View.VISIBLE);
        }

        // A section tap opens CategoryItemsActivity with the section id under "subCatId".
        categorySectionAdapter.setOnItemClickListener((view1, position, model) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("subCatId", model.getId());
            StaticMethods.openActivityWithData(mActivity, CategoryItemsActivity.class, bundle, false);
        });

        // A store tap in the paged grid opens StoreProfileActivity with the store id under
        // "storeId".
        categoryMenuAdapter.setOnItemClickListener((view1, position, model) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("storeId", model.getId());
            StaticMethods.openActivityWithData(mActivity, StoreProfileActivity.class, bundle, false);

        });


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; responses arriving after this see null fields and skip their
        // view updates.
        unbinder.unbind();
    }

    /**
     * Requests the menu list: a successful response builds the tabs, an unsuccessful one or a
     * failure shows a snackbar, and menu_progress is hidden in onFinish either way.
     */
    private void getCategory() {
        new ApiMethods(mActivity).jsonGetCategoryMenu(new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject object) {
                if (object.isSuccess()) {
                    // Get Menu
                    setMenus((ArrayList<CategoryMenu>) object.getData());
                } else {
                    StaticMethods.showSnack(mActivity, object.getMessage(), true);
                }
            }

            @Override
            public void onFailure(Object error, String message) {
                StaticMethods.showSnack(mActivity, message, true);
            }

            @Override
            public void onFinish() {
                if (menu_progress != null)
                    menu_progress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Adds one tab per menu in list order, so a tab position is also the index into data. With an
     * unbound tab layout or an empty list nothing is added and no content is loaded.
     */
    private void setMenus(ArrayList<CategoryMenu> data) {
        if (tab_layout != null && data.size() > 0) {
            for (CategoryMenu menu : data) {

                MyTabView tabView = new MyTabView(mActivity);
                MyTabView.TabTitle.Builder titleBuilder = new MyTabView.TabTitle.Builder(mActivity);
                // The same color is passed twice, so the title color is identical whether or not
                // the tab is selected.
                titleBuilder.setTextColor(Color.parseColor("#2E1A10"), Color.parseColor("#2E1A10"));
                titleBuilder.setTextSize(13);
                titleBuilder.setContent(menu.getName());
                tabView.setTitle(titleBuilder.build());
                tab_layout.addTab(tabView);

            }
            // load the first Menu
            showItems(0, data);

            // Only a new selection reloads content; reselecting the current tab does nothing.
            tab_layout.setOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabView tab, int position) {
                    showItems(position, data);
                }

                @Override
                public void onTabReselected(TabView tab, int position) {

                }
            });
        }
    }

    /**
     * clears the lists and loads the items of the selected menu
     */
    private void showItems(int position, ArrayList<CategoryMenu> data) {

        // Both lists are emptied and both adapters notified before the new request, so no stale
        // rows from the previous menu stay visible.
        shopList.clear();
        sectionCatArrayList.clear();

        categoryMenuAdapter.notifyDataSetChanged();
        categorySectionAdapter.notifyDataSetChanged();

        progress.setVisibility(View.VISIBLE);
        txtNoData.setVisibility(View.GONE);
        // Each menu starts again from its first page.
        page =1;

        // The type decides the mode: null loads sections and stores for the current page,
        // otherwise the menu id is stored in id and its first page of stores is requested.
        if (data.get(position).getType() == null) {
            // Load sections
            getCategoryItems();
        } else {
            // load items
            id = data.get(position).getId();
            getCategoryItemsForType(id,false);
        }
    }

    /**
     * Sections-mode request for the current page; a successful response goes to setResultData,
     * while an unsuccessful one is dropped without a message.
     */
    private void getCategoryItems() {

        new ApiMethods(mActivity).jsonGetSubCategoryMenu(page, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject object) {
                if (object.isSuccess()) {
                    setResultData(object.getData());
                }
            }

            @Override
            public void onFailure(Object error, String message) {
                StaticMethods.showSnack(mActivity,message,true);
            }

            @Override
            public void onFinish() {
                if (progress != null)
                    progress.setVisibility(View.GONE);
                if (txtNoData != null)
                    txtNoData.setVisibility(View.GONE);
            }
        });
    }

    /**
     * isLoadMore is true only when called from the load-more runnable; then onFinish removes the
     * null placeholder and calls setLoaded.
     */
    final void getCategoryItemsForType(int id, final boolean isLoadMore) {
        new ApiMethods(mActivity).jsonGetSubCategoryMenuForType(page, id, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject object) {
                if (object.isSuccess()) {
                    // Unchecked cast that expects the store request to deliver an ArrayList of
                    // User.
                    setShopData((ArrayList<User>) object.getData());
                }
            }

            @Override
            public void onFailure(Object error, String message) {
                StaticMethods.showSnack(mActivity, message, true);
            }

            @Override
            public void onFinish() {
                // This check skips the view updates when no activity was attached or the views
                // were unbound.
                if (mActivity != null && progress != null) {
                    progress.setVisibility(View.GONE);
                    txtNoData.setVisibility(View.GONE);
                }

                if (isLoadMore) {
                    // Removes the null placeholder added before a load-more request, wherever it
                    // now sits in the list, if it is still there.
                    int index = shopList.indexOf(null);
                    if (index >= 0) {
                        shopList.remove(index);
                        categoryMenuAdapter.notifyItemRemoved(index);
                    }
                    categoryMenuAdapter.setLoaded();
                }
            }
        });
    }

    /**
     * Switches to the paged store grid. Page 1 replaces shopList while later pages append to it.
     * Example: a first page of 10 stores gives a size of 10, which is over 9, so a load-more
     * listener is set; when it fires, after 1000 ms a null row is added, page becomes 2 and the
     * next request starts.
     */
    private void setShopData(ArrayList<User> data) {

        // A response arriving after the views were unbound is ignored.
        if (rv_items == null)
            return;
        rv_items.setVisibility(View.VISIBLE);
        rv_sections.setVisibility(View.GONE);
        rvSecItems.setVisibility(View.GONE);
        txtSectionTitle.setVisibility(View.GONE);

        if (page == 1) {
            shopList.clear();
        }

        // An empty page shows the no-data text and leaves the list unchanged.
        if (data.size() > 0) {
            txtNoData.setVisibility(View.GONE);
            shopList.addAll(data);
            categoryMenuAdapter.notifyDataSetChanged();

            if (shopList.size() > 9) {
                categoryMenuAdapter.setOnLoadMoreListener(() -> handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The null entry marks the pending page in the grid; onFinish of the
                        // load-more request removes it.
                        shopList.add(null);
                        categoryMenuAdapter.notifyItemInserted(shopList.size() - 1);
                        page++;
                        getCategoryItemsForType(id,true);
                    }
                }, 1000));

            }
        } else {
            txtNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills sections mode from an Accessories result: its stores, when not null, replace shopList
     * and appear in rvSecItems through categoryStoreAdapter, and its categories replace the
     * section list, with the no-data text shown if none remain.
     */
    private void setResultData(Object data) {
        // The cast runs before the view check, so a result of another type throws even when the
        // views are already unbound.
        Accessories item = (Accessories) data;

        if (rv_sections == null || rv_items == null)
            return;
        rv_items.setVisibility(View.GONE);
        rv_sections.setVisibility(View.VISIBLE);
        rvSecItems.setVisibility(View.VISIBLE);
        txtSectionTitle.setVisibility(View.VISIBLE);

        if (item.getStores() != null) {
        shopList.clear();
        shopList.addAll(item.getStores());
        }
        categoryStoreAdapter.notifyDataSetChanged();


        sectionCatArrayList.clear();
        sectionCatArrayList.addAll(item.getCategories().getData());
        categorySectionAdapter.notifyDataSetChanged();
        if (sectionCatArrayList.size() == 0) {
            txtNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Order matters: views are bound before the recycler views are set up, and both lists exist
     * before the adapters receive them. rv_items and rvSecItems each use a two-column vertical
     * grid.
     */
    private void ini(View view) {
        unbinder = ButterKnife.bind(this, view);
        mActivity = getActivity();
        shopList = new ArrayList<>();
        sectionCatArrayList = new ArrayList<>();

        handler = new Handler();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rv_items.setLayoutManager(gridLayoutManager);
        rv_items.setHasFixedSize(true);

        // sections
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_sections.setLayoutManager(layoutManager);
        rv_sections.setHasFixedSize(true);

        GridLayoutManager gridLayoutManagerSection = new GridLayoutManager(mActivity, 2);
        gridLayoutManagerSection.setOrientation(GridLayoutManager.VERTICAL);
        rvSecItems.setLayoutManager(gridLayoutManagerSection);
        rvSecItems.setHasFixedSize(true);
        // rvSecItems and rv_sections have nested scrolling turned off, so they do not scroll on
        // their own in nested scrolling.
        rvSecItems.setNestedScrollingEnabled(false);

        categoryMenuAdapter = new CategoryMenuAdapter(mActivity, shopList, rv_items);
        rv_items.setAdapter(categoryMenuAdapter);

        categorySectionAdapter = new CategorySectionAdapter(mActivity, sectionCatArrayList, rv_sections);
        rv_sections.setAdapter(categorySectionAdapter);
        rv_sections.setNestedScrollingEnabled(false);

        // Shares shopList with categoryMenuAdapter, so sections mode and the paged grid show the
        // same list.
        categoryStoreAdapter = new CategoryStoreAdapter(mActivity, shopList);
        rvSecItems.setAdapter(categoryStoreAdapter);

        // A store tap in sections mode opens the same StoreProfileActivity with "storeId" as in
        // the paged grid.
        categoryStoreAdapter.setOnItemClickListener((view1, position, model) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("storeId", model.getId());
            StaticMethods.openActivityWithData(mActivity, StoreProfileActivity.class, bundle, false);

        });

    }
}
