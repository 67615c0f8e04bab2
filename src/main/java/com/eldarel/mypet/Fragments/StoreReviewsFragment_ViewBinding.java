/*
 * Looks up each view of StoreReviewsFragment by id in the inflated layout and stores it in the
 * matching field, then clears those fields again on unbind; StoreReviewsFragment.ini obtains an
 * instance through ButterKnife.bind.
 */
package com.eldarel.mypet.Fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldarel.mypet.R;

import hyogeun.github.com.colorratingbarlib.ColorRatingBar;

public class StoreReviewsFragment_ViewBinding implements Unbinder {
  private StoreReviewsFragment target;

  /**
   * Each lookup throws an exception naming the field if the id is missing from the layout or the
   * view has another type, so the layout must contain all nine views.
   */
  public StoreReviewsFragment_ViewBinding(StoreReviewsFragment target, View source) {
    this.target = target;

    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
    target.profileRating = Utils.findRequiredViewAsType(source, R.id.profile_rating, "field 'profileRating'", ColorRatingBar.class);
    target.txtReviewsNumber = Utils.findRequiredViewAsType(source, R.id.txt_reviews_number, "field 'txtReviewsNumber'", TextView.class);
    target.productQualityRating = Utils.findRequiredViewAsType(source, R.id.product_quality_rating, "field 'productQualityRating'", ColorRatingBar.class);
    target.priceRating = Utils.findRequiredViewAsType(source, R.id.price_rating, "field 'priceRating'", ColorRatingBar.class);
    target.shippingRating = Utils.findRequiredViewAsType(source, R.id.shipping_rating, "field 'shippingRating'", ColorRatingBar.class);
    target.deliveryRating = Utils.findRequiredViewAsType(source, R.id.delivery_rating, "field 'deliveryRating'", ColorRatingBar.class);
    target.rvReviews = Utils.findRequiredViewAsType(source, R.id.rv_reviews, "field 'rvReviews'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StoreReviewsFragment target = this.target;
    // A second unbind throws instead of clearing twice; StoreReviewsFragment calls it once per
    // view, in onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes any later call fail the check above.
    this.target = null;

    // From here on every view field is null, so code that touches them after onDestroyView would
    // throw NullPointerException.
    target.progress = null;
    target.txtNoData = null;
    target.profileRating = null;
    target.txtReviewsNumber = null;
    target.productQualityRating = null;
    target.priceRating = null;
    target.shippingRating = null;
    target.deliveryRating = null;
    target.rvReviews = null;
  }
}
