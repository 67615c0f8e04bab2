/*
 * Connects the reviews fragment's fields to the views in its inflated layout: the progress bar,
 * the no-data text, the summary rating bars, the review count and the list. The constructor looks
 * up each id under the source view and assigns it with the field's type, throwing if any is
 * missing. unbind, which the fragment calls from onDestroyView, nulls every field and then refuses
 * to run again.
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

public class StoreReviewsForUserFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value means the bindings have already been
   * cleared.
   */
  private StoreReviewsForUserFragment target;

  public StoreReviewsForUserFragment_ViewBinding(StoreReviewsForUserFragment target, View source) {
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
    StoreReviewsForUserFragment target = this.target;
    // Guards against a second unbind, which would otherwise null fields on a fragment that no
    // longer owns these views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
