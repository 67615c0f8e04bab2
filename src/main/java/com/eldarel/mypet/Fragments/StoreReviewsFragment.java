/*
 * Shows a store's rating summary and a paged list of its reviews. onCreateView calls ini to bind
 * the views and build the list, adapter and handler, then asks getReviews for page 1 when a
 * connection is detected; otherwise it shows the no-data text. setData fills the rating bars and
 * appends the reviews. Once the list holds ten or more rows, setData registers a load-more
 * listener that, after a delay, adds a null placeholder row, advances page and calls
 * getReviews(true); that call's onFinish removes the placeholder. onDestroyView cancels pending
 * delayed posts and sets unbinder to null, which the request callbacks check before touching
 * views.
 */
package com.eldarel.mypet.Fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldarel.mypet.Adapters.ReviewsAdapter;
import com.eldarel.mypet.Models.Rating;
import com.eldarel.mypet.Models.StoreReview;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

import hyogeun.github.com.colorratingbarlib.ColorRatingBar;

import java.util.ArrayList;

public class StoreReviewsFragment extends Fragment {


    @BindView(R.id.delivery_rating)
    ColorRatingBar deliveryRating;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    @BindView(R.id.profile_rating)
    ColorRatingBar profileRating;
    @BindView(R.id.txt_reviews_number)
    TextView txtReviewsNumber;
    @BindView(R.id.product_quality_rating)
    ColorRatingBar productQualityRating;
    @BindView(R.id.price_rating)
    ColorRatingBar priceRating;
    @BindView(R.id.shipping_rating)
    ColorRatingBar shippingRating;
    @BindView(R.id.rv_reviews)
    RecyclerView rvReviews;


    /**
     * Captured once in ini and used as the context for requests, toasts and snackbars.
     */
    private Activity mActivity;
    private ReviewsAdapter reviewsAdapter;
    /**
     * Backing list shared with reviewsAdapter; a null entry stands for the load-more placeholder
     * while a further page is being requested.
     */
    private ArrayList<Rating> reviewItemList;
    /**
     * Non-null only while the views are bound; onDestroyView sets it to null so late request
     * callbacks can tell the view is gone.
     */
    private Unbinder unbinder;
    /**
     * Next page to request; starts at 1 and is incremented just before each load-more request.
     */
    private int page = 1;
    /**
     * Runs the delayed load-more posts; its queue is cleared in onDestroyView.
     */
    private Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_store_review, container, false);
        // ini must run first, since it binds progress and txtNoData and sets the mActivity used
        // below.
        ini(v);
        if (ConnectionDetector.isConnectingToInternet(mActivity))
            getReviews(false);
        else {
            StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
            progress.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
        }


        return v;
    }

    private void getReviews(boolean isLoadMore) {
        new ApiMethods(mActivity).jsonGetReviews(page, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject object) {
                // The response can arrive after onDestroyView; the views are unbound by then, so
                // nothing is drawn.
                if (unbinder == null) return;
                if (object.isSuccess()) {
                    setData((StoreReview) object.getData());
                } else
                    StaticMethods.showSnack(mActivity, object.getMessage(), true);
            }

            @Override
            public void onFailure(Object onFailure, String message) {
                StaticMethods.showSnack(mActivity, message, true);

            }

            @Override
            public void onFinish() {
                if (unbinder == null) return;
                progress.setVisibility(View.GONE);
                txtNoData.setVisibility(View.GONE);

                // The last row is the null placeholder added in onLoadMore; after removing it,
                // size() equals its former index. For example, 11 rows become 10 and row 10 is
                // reported removed. setLoaded lets the adapter trigger the next load.
                if (isLoadMore) {
                    reviewItemList.remove(reviewItemList.size() - 1);
                    reviewsAdapter.notifyItemRemoved(reviewItemList.size());
                    reviewsAdapter.setLoaded();
                }
            }
        });
    }

    private void setData(StoreReview review) {
        if (review != null) {

            deliveryRating.setRating(Float.valueOf(review.getDeliver()));
            priceRating.setRating(Float.valueOf(review.getPricing()));
            productQualityRating.setRating(Float.valueOf(review.getProduct_quality()));
            shippingRating.setRating(Float.valueOf(review.getShipping()));
            txtReviewsNumber.setText(review.getStore().getReviews_count() + " " + mActivity.getString(R.string.reviews));
            profileRating.setRating(Float.valueOf(review.getStore().getStore_rate()));

            // Each page is appended, so rows from earlier pages stay in the list.
            reviewItemList.addAll(review.getReviews().getData());

            if (reviewItemList.size() > 0) {
                reviewsAdapter.notifyDataSetChanged();
                // More than nine rows, that is at least ten, is taken as a sign that another page
                // may exist. A first page of 7 rows never registers the listener, so no further
                // pages are requested. The listener is set again after each later page.
                if (reviewItemList.size() > 9) {
                    reviewsAdapter.setOnLoadMoreListener(new ReviewsAdapter.OnLoadMoreListener() {
                        @Override
                        public void onLoadMore() {
                            // The one-second delay is posted on handler so onDestroyView can
                            // cancel it; the mActivity check skips the load when the fragment has
                            // no activity.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    if (mActivity != null) {
                                        reviewItemList.add(null);
                                        reviewsAdapter.notifyItemInserted(reviewItemList.size() - 1);
                                        page++;
                                        getReviews(true);
                                    }
                                }
                            }, 1000);
                        }
                    });
                }
            } else
                txtNoData.setVisibility(View.VISIBLE);
        }
    }


    private void ini(View v) {
        // Binding must come before any view field is used; the returned Unbinder also serves as
        // the view-alive flag.
        unbinder = ButterKnife.bind(this, v);
        mActivity = getActivity();
        handler = new Handler();

        reviewItemList = new ArrayList<>();


        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvReviews.setHasFixedSize(true);
        rvReviews.setLayoutManager(llm);
        reviewsAdapter = new ReviewsAdapter(getContext(), reviewItemList, rvReviews);
        rvReviews.setAdapter(reviewsAdapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes every pending callback and message, so a queued load-more post
        // cannot run against unbound views.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
        // Cleared after unbinding so the request callbacks see the view as gone.
        unbinder = null;
    }

}
