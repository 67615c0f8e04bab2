/*
 * Builds the user home screen: it binds the views, fetches home data when a connection exists, and
 * then fills a slider, a two-column category grid and horizontal product and service lists.
 * onCreateView calls ini first, so the bound views and mActivity exist before getHomeData or any
 * click listener uses them. The request callback hands the data to setHomeData, which creates the
 * adapters, wires item taps to detail screens and starts the slider through setViewPage. A Timer
 * moves the slider forward, and onPageSelected keeps the indicator dots in step. onDestroyView
 * stops the timer and clears the bindings.
 */
package com.eldarel.mypet.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.daimajia.androidanimations.library.Techniques;
import com.eldarel.mypet.Activities.CategoryItemsActivity;
import com.eldarel.mypet.Activities.DetailsProductActivity;
import com.eldarel.mypet.Activities.DetailsServicesActivity;
import com.eldarel.mypet.Activities.MainActivity;
import com.eldarel.mypet.Activities.SearchActivity;
import com.eldarel.mypet.Adapters.Home2SliderViewPager;
import com.eldarel.mypet.Adapters.HomeCategoryAdapter;
import com.eldarel.mypet.Adapters.HomeProductAdapter;
import com.eldarel.mypet.Adapters.HomeServicesAdapter;
import com.eldarel.mypet.Models.Category;
import com.eldarel.mypet.Models.HomeData;
import com.eldarel.mypet.Models.HomeSlider;
import com.eldarel.mypet.Models.Product;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements OnPageChangeListener so that setViewPage can register the fragment itself on the
 * slider and drive the dot indicator.
 */
public class HomeUserFragment extends Fragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.txt_view_all_service)
    TextView txt_view_all_service;
    @BindView(R.id.txt_view_all_product)
    TextView txt_view_all_product;
    @BindView(R.id.rv_categories)
    RecyclerView rv_categories;
    @BindView(R.id.rv_products)
    RecyclerView rv_products;
    @BindView(R.id.rv_services)
    RecyclerView rv_services;
    @BindView(R.id.home_relative)
    RelativeLayout home_relative;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.viewPagerCountDots)
    LinearLayout pager_indicator;
    @BindView(R.id.pager_introduction)
    ViewPager intro_images;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.txt_search)
    TextView txt_search;
    @BindView(R.id.txt_no_data)
    TextView txt_no_data;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    private Home2SliderViewPager mSliderAdapter;
    private ArrayList<HomeSlider> mImageResources;
    private ImageView[] dots;
    private int dotsCount;
    /**
     * Set to the slider size each time setViewPage runs; the timer's update wraps currentPage back
     * to 0 when it reaches this value.
     */
    private int NUM_PAGES = 0;
    /**
     * Index of the next slide the timer will show. It is not reset on refresh, so a rebuilt slider
     * resumes from the stored index.
     */
    private int currentPage = 0;
    private Activity mActivity;
    private HomeCategoryAdapter homeCategoryAdapter;
    private HomeProductAdapter homeProductAdapter;
    private HomeServicesAdapter homeServicesAdapter;
    private Unbinder unbinder;
    /**
     * Only one slider timer is kept: setViewPage cancels the old one before scheduling a new one,
     * and onDestroyView cancels it as well.
     */
    private Timer sliderTimer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ini(view);

        // When offline, no request is made: the spinner is hidden, the no-data text is shown and
        // the content scroll view is hidden.
        if (ConnectionDetector.isConnectingToInternet(mActivity))
            getHomeData();
        else {
            StaticMethods.showToastError(mActivity.getString(R.string.no_internet_connection), mActivity);
            if (progress != null)
                progress.setVisibility(View.GONE);
            if (txt_no_data != null)
                txt_no_data.setVisibility(View.VISIBLE);
            if (scrollView != null)
                scrollView.setVisibility(View.GONE);
        }


        txt_search.setOnClickListener(view1 -> {
            Intent intent = new Intent(getContext(), SearchActivity.class);
            startActivity(intent);
        });

        txt_view_all_product.setOnClickListener(view1 -> {
            Intent intent = new Intent(getContext(), SearchActivity.class);
            startActivity(intent);
        });

        txt_view_all_service.setOnClickListener(view1 -> {
            Intent intent = new Intent(getContext(), SearchActivity.class);
            // Type 2 is the only difference from the products entry point, which opens the same
            // SearchActivity with no extra.
            intent.putExtra("type", 2);
            startActivity(intent);
        });

        // Pull-to-refresh repeats the whole fetch; the spinner is stopped in the callback's
        // onFinish.
        swipeRefresh.setOnRefreshListener(() -> {
            if (mActivity != null)
                getHomeData();

        });
        return view;
    }

    private void ini(View v) {
        // Binding has to come first, because every @BindView field stays null until this call.
        unbinder = ButterKnife.bind(this, v);
        // Cached once and then used by the network call, the adapters and the click handlers.
        mActivity = getActivity();
        // Content stays hidden until setHomeData shows it. The failure branches also read this
        // visibility to decide whether to show the no-data text.
        home_relative.setVisibility(View.GONE);
        mImageResources = new ArrayList<>();


        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2, RecyclerView.VERTICAL, false);
        rv_categories.setLayoutManager(gridLayoutManager);
        rv_categories.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        rv_products.setLayoutManager(linearLayoutManager);
        rv_products.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        rv_services.setLayoutManager(linearLayoutManager2);
        rv_services.setHasFixedSize(true);
    }

    /**
     * Each call creates a new ApiMethods and starts a new request, which is how the swipe refresh
     * reloads everything.
     */
    private void getHomeData() {
        ApiMethods api = new ApiMethods(mActivity);
        api.jsonGetHomeData(new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject object) {
                if (object.isSuccess()) {
                    HomeData homeData = (HomeData) object.getData();
                    setHomeData(homeData);
                } else {
                    // The no-data text appears only if content has never been shown. After a
                    // successful load, a failed refresh leaves the earlier content in place.
                    if (txt_no_data != null)
                        txt_no_data.setVisibility(home_relative != null && home_relative.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Object object, String errorMessage) {
                StaticMethods.showSnack(mActivity, errorMessage, true);
                if (txt_no_data != null)
                    txt_no_data.setVisibility(home_relative != null && home_relative.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

            }

            @Override
            public void onFinish() {
                // The spinner and no-data cleanup sits inside the swipeRefresh null check, so
                // after unbind has nulled the fields none of it runs.
                if (swipeRefresh != null) {
                    if (swipeRefresh.isRefreshing())
                        swipeRefresh.setRefreshing(false);
                    if (progress != null)
                        progress.setVisibility(View.GONE);
                    if (txt_no_data != null)
                        txt_no_data.setVisibility(View.GONE);
                }

            }
        });

    }

    private void setHomeData(HomeData homeData) {
        // After unbind, home_relative is null, so a response that arrives once the view is gone is
        // dropped here.
        if (homeData != null && home_relative != null) {
            home_relative.setVisibility(View.VISIBLE);
            StaticMethods.animation(home_relative, Techniques.FadeIn, 0, 2000);

            // Without slider data, the previous slides and the running timer are left as they are.
            if (homeData.getSlider() != null) {
                mImageResources.clear();
                mImageResources.addAll(homeData.getSlider());
                setViewPage();
            }

            // trailing null entry opens the full category list
            homeData.getCategories().add(null);
            // The list passed in already holds the extra null, so the adapter count is the
            // server's categories plus one. Because the list is changed in place, calling this
            // again with the same HomeData would add a second null.
            homeCategoryAdapter = new HomeCategoryAdapter(mActivity, homeData.getCategories());
            rv_categories.setAdapter(homeCategoryAdapter);


            homeProductAdapter = new HomeProductAdapter(mActivity, homeData.getProducts());
            rv_products.setAdapter(homeProductAdapter);

            homeServicesAdapter = new HomeServicesAdapter(mActivity, homeData.getServices());
            rv_services.setAdapter(homeServicesAdapter);

            homeServicesAdapter.setOnItemClickListener(new HomeServicesAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int viewType, int position, Product item) {
                    Bundle bundle = new Bundle();
                    // The detail screen receives only the product id under "productId", not the
                    // whole item.
                    bundle.putInt("productId", item.getId());

                    StaticMethods.openActivityWithData(mActivity, DetailsServicesActivity.class, bundle, false);
                }
            });

            homeProductAdapter.setOnItemClickListener(new HomeProductAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int viewType, int position, Product item) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("productId", item.getId());

                    StaticMethods.openActivityWithData(mActivity, DetailsProductActivity.class, bundle, false);
                }
            });

            homeCategoryAdapter.setOnItemClickListener(new HomeCategoryAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, Category item) {
                    // Both position 3 and the null tail open the full category list through
                    // MainActivity, so the host activity must be a MainActivity. With five
                    // categories, tapping the real category at index 3 opens the full list and not
                    // that category's items.
                    if (position == 3 || item == null) {
                        ((MainActivity) getActivity()).setOpenCat();
                    } else {
                        Bundle bundle = new Bundle();
                        // Category taps pass the category id under "subCatId".
                        bundle.putInt("subCatId", item.getId());

                        StaticMethods.openActivityWithData(mActivity, CategoryItemsActivity.class, bundle, false);
                    }
                }
            });

        }
    }

    private void setViewPage() {
        // A new adapter is built over the refilled mImageResources each time this runs, so it
        // always reflects the latest slider data.
        mSliderAdapter = new Home2SliderViewPager(mActivity, mImageResources);
        intro_images.setAdapter(mSliderAdapter);
        intro_images.setCurrentItem(currentPage);
        intro_images.addOnPageChangeListener(this);
        setUiPageViewController();

        NUM_PAGES = mImageResources.size();
        // The Timer fires on its own background thread, so each tick is posted through this
        // Handler instead of touching the ViewPager directly.
        final Handler handler = new Handler();
        // Trace with NUM_PAGES = 3: ticks show pages 0, 1 and 2 and leave currentPage at 3; the
        // next tick resets it to 0 and shows page 0 again.
        final Runnable update = () -> {
            if (currentPage == NUM_PAGES)
                currentPage = 0;
            if (intro_images != null)
                intro_images.setCurrentItem(currentPage++, true);

        };
        // Cancelling the old timer keeps repeated refreshes from stacking several timers that
        // would each advance the slider.
        if (sliderTimer != null)
            sliderTimer.cancel();
        sliderTimer = new Timer();
        // The first move comes 4000 ms after scheduling, and later moves follow every 4000 ms.
        sliderTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, 4000, 4000);
    }

    private void setUiPageViewController() {
        // One dot per adapter page. removeAllViews clears the dots from any earlier build before
        // the new set is added.
        dotsCount = mSliderAdapter.getCount();
        dots = new ImageView[dotsCount];
        pager_indicator.removeAllViews();

        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(mActivity);
            dots[i].setImageDrawable(mActivity.getResources().
                    getDrawable(R.drawable.nonselecteditem_dot));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // setMargins takes pixels, so the 4-pixel gap is not scaled for screen density.
            params.setMargins(4, 0, 4, 0);
            pager_indicator.addView(dots[i], params);
        }
        // An empty slider has no dots, so there is nothing to mark as selected.
        if (dotsCount > 0)
            dots[0].setImageDrawable(mActivity.getResources().
                    getDrawable(R.drawable.selecteditem_dot));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops further ticks once the view is gone. A tick already posted is skipped by the
        // intro_images null check in update.
        if (sliderTimer != null)
            sliderTimer.cancel();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < dotsCount; i++) {
            dots[i].setImageDrawable(mActivity.getResources().
                    getDrawable(R.drawable.nonselecteditem_dot));
        }
        // The bounds check protects against a position that has no matching dot.
        if (position < dots.length)
            dots[position].setImageDrawable(mActivity.getResources().
                    getDrawable(R.drawable.selecteditem_dot));

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


}
