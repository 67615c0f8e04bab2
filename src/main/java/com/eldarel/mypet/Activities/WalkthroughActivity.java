/*
 * Runs the first-launch walkthrough. It marks the first run as done, fetches welcome pages from
 * the server, and shows them in an auto-advancing ViewPager with a row of indicator dots. Page
 * changes from the timer, the next button or a swipe all go through onPageSelected, which keeps
 * currentPage and the dots in step. The get-started button records the skip and opens the main
 * screen. The timer started in setViewPage is cancelled in onDestroy.
 */
package com.eldarel.mypet.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.eldarel.mypet.Adapters.StepperViewPagerAdapter;
import com.eldarel.mypet.Models.Walkthorugh;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.PreferenceClass;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class WalkthroughActivity extends LangBaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Index the timer shows next; onPageSelected sets it to one past the page on screen.
     */
    private int currentPage = 0;
    /**
     * Stays 0 until pages arrive, and is set in setViewPage from the same list the adapter uses.
     */
    private int NUM_PAGES = 0;
    private Activity mContext;
    private Button btn_get_started;
    private Button btn_next;
    private ViewPager intro_images;
    private LinearLayout pager_indicator;
    /**
     * Set from the adapter's count in setUiPageViewController; it sizes the dots array.
     */
    private int dotsCount;
    private ImageView[] dots;
    private StepperViewPagerAdapter mAdapter;
    private RelativeLayout relative_news;
    private ProgressBar progress;
    private PreferenceClass preferenceClass;
    private ArrayList<Walkthorugh> mImageResources;
    private Timer swipeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walkthrough);
        ini();
        // When offline, no pages are loaded and the spinner is hidden, so the pager stays without
        // an adapter.
        if (ConnectionDetector.isConnectingToInternet(this)) {
            getData();
        } else {
            StaticMethods.showToastError(getString(R.string.no_internet_connection), this);
            progress.setVisibility(View.GONE);
        }
        //button click
        btn_get_started.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The skip flag is stored before the main screen opens.
                preferenceClass.setSkip(true);
                StaticMethods.openActivityWithoutData(WalkthroughActivity.this, MainActivity.class, true);
            }
        });
        // ViewPager clamps an index past the last page to the last page, so on the final page this
        // button does nothing.
        btn_next.setOnClickListener(view -> intro_images.setCurrentItem(intro_images.getCurrentItem() + 1, true));
    }

    private void getData() {
        ApiMethods apiMethods = new ApiMethods(mContext);
        apiMethods.jsonWelcomeData(new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    //adding walkthrough pages from server
                    mImageResources.addAll((ArrayList<Walkthorugh>) responseObject.getData());
                    // With no pages the section is hidden, and no adapter, dots or timer are
                    // created.
                    if (mImageResources.size() > 0) {
                        relative_news.setVisibility(View.VISIBLE);
                        setViewPage();
                    } else {
                        relative_news.setVisibility(View.GONE);
                    }
                } else {
                    relative_news.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Object object, String message) {
                // Appending an empty string turns a null message into the text "null" instead of
                // failing.
                Toast.makeText(mContext, message + "", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                progress.setVisibility(View.GONE);
            }
        });
    }

    private void setViewPage() {
        mAdapter = new StepperViewPagerAdapter(mContext, mImageResources);
        intro_images.setAdapter(mAdapter);
        intro_images.setCurrentItem(currentPage);
        // The listener is attached after the first setCurrentItem, so that first selection is not
        // delivered to it; setUiPageViewController marks the first dot itself instead.
        intro_images.addOnPageChangeListener(this);
        setUiPageViewController();

        NUM_PAGES = mImageResources.size();

        final Handler handler = new Handler();

        // advances the pager, wrapping back to the first page
        final Runnable Update = () -> {
            // With 3 pages the ticks show 0, 1 and 2, leaving currentPage at 3; the next tick
            // finds 3 == NUM_PAGES, resets it to 0 and shows page 0 again.
            if (currentPage == NUM_PAGES) {
                currentPage = 0;
            }
            if (intro_images != null) {
                // Post-increment passes the current index and then moves on, and onPageSelected
                // sets the same value again when the page actually changes.
                intro_images.setCurrentItem(currentPage++, true);
            }
        };

        // The Timer fires on its own thread every 2500 ms after a first 2500 ms delay, so each
        // tick is posted through the Handler created in this method to change the pager on that
        // Handler's thread.
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 2500, 2500);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // The timer goes on from the page shown, however it was reached.
        currentPage = position + 1;
        for (int i = 0; i < dotsCount; i++) {
            // Resets every dot before marking the selected one.
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.welcome_nonselecteditem_dot));
        }
        // Guards against a position beyond the dots built from the adapter count.
        if (position < dots.length) {
            dots[position].setImageDrawable(getResources().getDrawable(R.drawable.welcome_selecteditem_dot));
        }
    }

    @Override
    protected void onDestroy() {
        // Null when pages never loaded, since only setViewPage creates the timer.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    private void setUiPageViewController() {
        // The dots are built once, from the adapter's count, each with 4 px side margins.
        dotsCount = mAdapter.getCount();
        dots = new ImageView[dotsCount];
        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(mContext);
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.welcome_nonselecteditem_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(4, 0, 4, 0);
            pager_indicator.addView(dots[i], params);
        }

        //change first page position of dot
        if (dots.length > 0) {
            dots[0].setImageDrawable(getResources().getDrawable(R.drawable.welcome_selecteditem_dot));
        }
    }

    private void ini() {
        btn_get_started = findViewById(R.id.btn_get_started);
        btn_next = findViewById(R.id.btn_next);
        intro_images = findViewById(R.id.pager_introduction);
        pager_indicator = findViewById(R.id.viewPagerCountDots);
        relative_news = findViewById(R.id.relative_news);
        progress = findViewById(R.id.progress);
        mContext = this;
        mImageResources = new ArrayList<>();
        preferenceClass = new PreferenceClass(mContext);
        // Set as soon as the screen opens, before any page loads or the user does anything.
        preferenceClass.setFirstRun(false);
    }
}
