/*
 * Loads ratings from jsonGetMyReviews page by page and shows them in a vertical RecyclerView.
 * onCreate calls ini to bind views and build the adapter over ratingArrayList, then, if online,
 * requests page 1. Each successful response appends its rows to that shared list, and setData
 * refreshes the adapter. Once more than five rows are loaded, the adapter's load-more callback
 * appends a null row, bumps page and requests the next page. The onFinish of that request drops
 * the list's last row and calls setLoaded on the adapter.
 */
package com.eldarel.mypet.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldarel.mypet.Adapters.ReviewsAdapter;
import com.eldarel.mypet.Models.Rating;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

import java.util.ArrayList;

public class UserMyRatesActivity extends BaseActivity {


    @BindView(R.id.rv_myRates)
    RecyclerView rv_myRates;

    @BindView(R.id.progress)
    ProgressBar progress;

    @BindView(R.id.txt_no_data)
    TextView txtNoData;


    private Handler handler;
    private ReviewsAdapter reviewsAdapter;
    private ArrayList<Rating> ratingArrayList;
    /**
     * Server page to request. It starts at 1 and is incremented before each load-more call, so the
     * first scroll-triggered request asks for page 2.
     */
    private int page = 1;
    private Activity mActivity;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_user_my_rates;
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
    protected String getToolBarTitle() {
        return getString(R.string.my_rates);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ini must run first: it assigns mActivity and binds progress and txtNoData, which both
        // branches below use.
        ini();
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            getReviews(false);
        } else {
            StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
            progress.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
        }
    }


    private void ini() {
        ButterKnife.bind(this);

        OnImgBackItemClickListener(() -> finish());
        mActivity = this;
        handler = new Handler();
        ratingArrayList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        rv_myRates.setHasFixedSize(true);
        rv_myRates.setLayoutManager(layoutManager);
        // The adapter holds this same list, so every later add or remove on ratingArrayList
        // changes what it shows once a notify call is made.
        reviewsAdapter = new ReviewsAdapter(mActivity, ratingArrayList, rv_myRates);
        rv_myRates.setAdapter(reviewsAdapter);
    }


    /**
     * isLoadMore is false for the first request from onCreate and true when called from the
     * load-more listener; onFinish uses it to decide whether to trim the list.
     */
    private void getReviews(boolean isLoadMore) {

        new ApiMethods(mActivity).jsonGetMyReviews(page, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    //noinspection unchecked
                    ratingArrayList.addAll((ArrayList<Rating>) responseObject.getData());
                    setData();
                } else {
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);
                }
            }

            @Override
            public void onFailure(Object failureResponse, String message) {
                StaticMethods.showSnack(mActivity, message, true);
            }

            @Override
            public void onFinish() {
                // Hides both the spinner and the empty-state text. For a load-more request it also
                // drops the list's last row and calls setLoaded on the adapter.
                progress.setVisibility(View.GONE);
                txtNoData.setVisibility(View.GONE);
                if (isLoadMore) {
                    ratingArrayList.remove(ratingArrayList.size() - 1);
                    // The index passed here is the size after removal, which equals the removed
                    // row's old index; for example, 12 rows become 11 and position 11 is reported.
                    reviewsAdapter.notifyItemRemoved(ratingArrayList.size());
                    reviewsAdapter.setLoaded();

                }
            }
        });


    }


    private void setData() {

        // An empty list after a response shows the no-data text instead of refreshing the adapter.
        if (ratingArrayList.size() > 0) {
            reviewsAdapter.notifyDataSetChanged();
            reviewsAdapter.setOnItemClickListener((view, viewType, pos, object) -> {

            });
            // Paging is armed only above five rows. A first page of five or fewer rows never
            // registers a load-more listener, so no later page is requested.
            if (ratingArrayList.size() > 5) {
                // The one-second delay runs through the handler created in ini. The callback then
                // inserts a null row at the last index before incrementing page and requesting it.
                reviewsAdapter.setOnLoadMoreListener(() -> handler.postDelayed(() -> {
                    ratingArrayList.add(null);
                    reviewsAdapter.notifyItemInserted(ratingArrayList.size() - 1);
                    page++;
                    getReviews(true);
                }, 1000L));
            }
        } else {
            txtNoData.setVisibility(View.VISIBLE);
        }
    }
}
