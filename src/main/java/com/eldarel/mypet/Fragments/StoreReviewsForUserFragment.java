/*
 * Shows a store's rating summary and a paged list of its reviews to a buyer. The store id comes
 * from the fragment arguments, and the first page is fetched when the view is created. setData
 * fills the summary rating bars and the review count, then appends the page's reviews to the list
 * the adapter displays. Once more than five reviews are shown, a load-more listener waits one
 * second, adds a null placeholder row, advances page and fetches again; onFinish then removes the
 * last row. onDestroyView cancels pending handler posts and nulls mActivity, so callbacks that
 * arrive later return early.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldarel.mypet.Adapters.ReviewsAdapter;
import com.eldarel.mypet.Models.Rating;
import com.eldarel.mypet.Models.UserStoreReivew;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

import hyogeun.github.com.colorratingbarlib.ColorRatingBar;

import java.util.ArrayList;

public class StoreReviewsForUserFragment extends Fragment {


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
    @BindView(R.id.delivery_rating)
    ColorRatingBar deliveryRating;
    @BindView(R.id.rv_reviews)
    RecyclerView rvReviews;
    private int storeId;


    private Handler handler;

    private ArrayList<Rating> reviewItemList;
    private ReviewsAdapter reviewsAdapter;
    private Activity mActivity ;
    private int page = 1;

    private Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_store_review,container,false);

        ini(view);

        if (ConnectionDetector.isConnectingToInternet(mActivity)){

            // Called with false because the first page has no placeholder row that onFinish would
            // need to remove.
            getReviews(false);

        }else {
            // When offline, the spinner is hidden and the no-data text is shown at once, since no
            // request will finish to do it.
            StaticMethods.showToastError(getString(R.string.no_internet_connection),mActivity);
            progress.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * The page and storeId values are read when the request is made, so the caller must increment
     * page first when loading more.
     */
    private void getReviews(final boolean isLoadMore) {

        new ApiMethods(mActivity).jsonGetStoreReviewsForUser(page,storeId, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {

                // mActivity is null only after onDestroyView, when the views have been unbound, so
                // a late response must not touch them.
                if (mActivity == null) {
                    return;
                }
                if (responseObject.isSuccess()){
                    setData(((UserStoreReivew)responseObject.getData()));
                }else {
                    StaticMethods.showSnack(mActivity,responseObject.getMessage(),true);
                }


            }

            @Override
            public void onFailure(Object object, String errorMessage) {
                if (mActivity == null) {
                    return;
                }
                StaticMethods.showSnack(mActivity,errorMessage,true);

            }

            @Override
            public void onFinish() {

                if (mActivity == null) {
                    return;
                }
                progress.setVisibility(View.GONE);
                txtNoData.setVisibility(View.GONE);

                // drop the loading placeholder added for paging
                if (isLoadMore) {
                    reviewItemList.remove(reviewItemList.size() - 1);
                    // The position passed is the list's new size, which is the index the removed
                    // last row held; for example, 11 rows become 10 and position 10 is reported
                    // removed.
                    reviewsAdapter.notifyItemRemoved(reviewItemList.size());
                    reviewsAdapter.setLoaded();
                }

            }
        });


    }

    /**
     * Each summary value goes through Float.valueOf before setRating. The store's review count is
     * also shown, as text.
     */
    private void setData(UserStoreReivew userStoreReivew) {

        if (userStoreReivew !=null){

            deliveryRating.setRating(Float.valueOf(userStoreReivew.getDeliver()));
            priceRating.setRating(Float.valueOf(userStoreReivew.getPricing()));
            productQualityRating.setRating(Float.valueOf(userStoreReivew.getProduct_quality()));
            shippingRating.setRating(Float.valueOf(userStoreReivew.getShipping()));
            txtReviewsNumber.setText(String.valueOf(userStoreReivew.getStore().getReviews_count()));
            profileRating.setRating(Float.valueOf(userStoreReivew.getStore().getStore_rate()));
        }


        if (userStoreReivew != null) {
            // Appends rather than replaces, so each page adds its reviews below those already
            // loaded.
            reviewItemList.addAll(userStoreReivew.getReviews().getData());
        }

        if (reviewItemList.size() > 0) {
            reviewsAdapter.notifyDataSetChanged();
            // The load-more listener is registered only once the list holds more than five items.
            // If the first page yields five or fewer, no further page is ever requested.
            if (reviewItemList.size() > 5){
                reviewsAdapter.setOnLoadMoreListener(new ReviewsAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // The delay is posted on the fragment's handler, so onDestroyView can
                        // cancel it with removeCallbacksAndMessages.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mActivity !=null){
                                    // null item shows the loading row
                                    reviewItemList.add(null);
                                    reviewsAdapter.notifyItemInserted(reviewItemList.size() - 1);

                                    // page starts at 1 and is incremented before getReviews, so
                                    // the first load-more asks for page 2.
                                    page++;
                                    getReviews(true);
                                }

                            }
                        },1000);
                    }
                });
            }
        }else {
            // Reached only when the list is still empty after appending; a page with no reviews
            // after earlier pages does not show this text.
            txtNoData.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Binds the views, creates the handler, and sets up the adapter with reviewItemList, the same
     * list that setData and the load-more step later change and report to it.
     */
    private void ini(View view) {
        unbinder = ButterKnife.bind(this,view);
        mActivity = getActivity();

        handler = new Handler();
        reviewItemList = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvReviews.setHasFixedSize(true);
        rvReviews.setLayoutManager(linearLayoutManager);
        reviewsAdapter = new ReviewsAdapter(getContext(),reviewItemList,rvReviews);
        rvReviews.setAdapter(reviewsAdapter);

        // Without arguments, storeId stays 0 and that value is sent with the request.
        if (getArguments() !=null){

            storeId = getArguments().getInt("storeId");
        }
    }

    /**
     * The order matters: pending delayed loads are cancelled, mActivity is cleared so callbacks
     * stop, and only then are the views unbound.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
        mActivity = null;
        unbinder.unbind();
    }

    /**
     * Called on an existing instance, it returns a new fragment whose arguments hold storeId under
     * the key "storeId", the key ini reads.
     */
    public StoreReviewsForUserFragment getInstance(int storeId){

        StoreReviewsForUserFragment fragment = new StoreReviewsForUserFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("storeId",storeId);

        fragment.setArguments(bundle);

        return fragment;
    }


}
