/*
 * Image pager that receives a JSON list of images and a start index through its intent. It shows
 * them with HomeSliderViewPager and a row of indicator dots, and moves to the next page every four
 * seconds. onCreate binds views, decodes the extras and calls setViewPage, which sets up the
 * adapter, the dots and the timer. onPageSelected keeps the dots in step with the pager, and
 * onDestroy stops the timer.
 */
package com.eldarel.mypet.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldarel.mypet.Adapters.HomeSliderViewPager;
import com.eldarel.mypet.Models.Image;
import com.eldarel.mypet.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ShowAllPicturesActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.pager_introduction)
    ViewPager pager_introduction;
    @BindView(R.id.viewPagerCountDots)
    LinearLayout pager_indicator;
    private HomeSliderViewPager mSliderAdapter;
    private ArrayList<Image> mImageResources;
    private Activity mActivity;
    /**
     * Holds one dot per adapter page, filled by setUiPageViewController, and onPageSelected
     * indexes into it by page number.
     */
    private ImageView[] dots;
    private int dotsCount;
    private int currentPage = 0;
    private Timer swipeTimer;
    private int NUM_PAGES = 0;
    private int position;

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.product_images);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_show_all_pictures;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected boolean isShowCenterTitle() {
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ini();
        if (getIntent() != null) {
            Type listType = new TypeToken<List<Image>>() {
            }.getType();
            // Images arrive as a JSON array under the images extra and are decoded with a
            // TypeToken, because a generic List type cannot be passed to Gson as a plain class.
            mImageResources = new Gson().fromJson(getIntent().getStringExtra("images"), listType);
            // The start page index comes from the p extra and is 0 when that extra is absent.
            position = getIntent().getIntExtra("p", 0);
            setViewPage();
        }
    }

    private void ini() {
        ButterKnife.bind(this);
        mActivity = this;
        OnImgBackItemClickListener(this::finish);
        mImageResources = new ArrayList<>();
    }

    private void setViewPage() {
        mSliderAdapter = new HomeSliderViewPager(mActivity, mImageResources);
        pager_introduction.setAdapter(mSliderAdapter);

        pager_introduction.setCurrentItem(position);
        pager_introduction.addOnPageChangeListener(this);
        // The click listener is empty, so tapping an image does nothing.
        mSliderAdapter.setOnItemClickListener((view, position, imageView, image) -> {

        });
        setUiPageViewController();
        NUM_PAGES = mImageResources.size();
        // For a start index of 1 among 3 images, currentPage is 2, so the first tick shows page 2
        // and the next tick wraps to page 0.
        currentPage = position + 1;

        /*After setting the adapter use the timer */
        final Handler handler = new Handler();
        // Views may only be touched on the main thread, so the timer posts this Runnable through
        // the handler. currentPage starts one past position, so the first tick advances from the
        // opened page. With 3 pages, when currentPage reaches 3 it wraps to 0.
        final Runnable Update = () -> {
            if (currentPage == NUM_PAGES) {
                currentPage = 0;
            }
            if (pager_introduction != null) {
                pager_introduction.setCurrentItem(currentPage++, true);
            }
        };
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                handler.post(Update);
            }
        }, 4000, 4000);
    }

    private void setUiPageViewController() {

        dotsCount = mSliderAdapter.getCount();
        dots = new ImageView[dotsCount];

        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(mActivity);
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // setMargins takes raw pixel values, so these 4-pixel side margins are not scaled for
            // screen density.
            params.setMargins(4, 0, 4, 0);

            pager_indicator.addView(dots[i], params);
        }

        // With no pages no dot exists, so the highlight of the first dot is skipped.
        if (dotsCount > 0)
            dots[0].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Resets every dot before highlighting page i, so exactly one dot is filled. i stays below
        // dotsCount as long as the adapter's page count does not change after
        // setUiPageViewController.
        for (int j = 0; j < dotsCount; j++) {
            dots[j].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
        }
        dots[i].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from posting pager moves once the activity is being
        // destroyed.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        super.onDestroy();
    }
}
