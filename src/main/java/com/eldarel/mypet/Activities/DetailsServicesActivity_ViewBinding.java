/*
 * Connects the details activity's fields to views in its layout, then later disconnects them. The
 * constructor first lets the base binding attach its own fields. It then looks up each of this
 * activity's 32 views by resource id under the given root and stores each in the matching field.
 * unbind clears those same fields and then hands off to the base binding. A binding is used once:
 * after unbind the target reference is null, and a second unbind throws.
 */
package com.eldarel.mypet.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.eldarel.mypet.R;
import com.wang.avi.AVLoadingIndicatorView;

import hyogeun.github.com.colorratingbarlib.ColorRatingBar;

public class DetailsServicesActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound. It is set in the constructor and nulled by unbind, where null means
   * the bindings are already cleared.
   */
  private DetailsServicesActivity target;

  /**
   * Uses the window's decor view as the search root, so it has to run after the activity's content
   * view is set; otherwise every lookup below fails.
   */
  public DetailsServicesActivity_ViewBinding(DetailsServicesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailsServicesActivity_ViewBinding(DetailsServicesActivity target, View source) {
    // The base binding runs first, so its fields are attached before this class's own lookups
    // begin.
    super(target, source);

    this.target = target;

    // Each findRequiredViewAsType call finds the view with the given id under source and casts it
    // to the class given. If the id is absent or the view has another type, it throws
    // IllegalStateException, using the quoted field description in the message. The id need not
    // match the field name: here maincontent comes from htab_maincontent.
    target.maincontent = Utils.findRequiredViewAsType(source, R.id.htab_maincontent, "field 'maincontent'", CoordinatorLayout.class);
    target.item_loading = Utils.findRequiredViewAsType(source, R.id.item_loading, "field 'item_loading'", AVLoadingIndicatorView.class);
    target.btn_book_now = Utils.findRequiredViewAsType(source, R.id.btn_book_now, "field 'btn_book_now'", Button.class);
    // pager_indicator is the LinearLayout with id viewPagerCountDots, not a view named after the
    // field.
    target.pager_indicator = Utils.findRequiredViewAsType(source, R.id.viewPagerCountDots, "field 'pager_indicator'", LinearLayout.class);
    target.pager_introduction = Utils.findRequiredViewAsType(source, R.id.pager_introduction, "field 'pager_introduction'", ViewPager.class);
    target.mTxtProductName = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'mTxtProductName'", TextView.class);
    target.mTxtProductPrice = Utils.findRequiredViewAsType(source, R.id.txt_product_price, "field 'mTxtProductPrice'", TextView.class);
    target.mImgLike = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'mImgLike'", ImageView.class);
    target.mTxtItemDetails = Utils.findRequiredViewAsType(source, R.id.txt_item_details, "field 'mTxtItemDetails'", TextView.class);
    target.mTxtRateNumber = Utils.findRequiredViewAsType(source, R.id.txt_rate_number, "field 'mTxtRateNumber'", TextView.class);
    target.mItemRating = Utils.findRequiredViewAsType(source, R.id.item_rating, "field 'mItemRating'", ColorRatingBar.class);
    target.mTxtRateUserCount = Utils.findRequiredViewAsType(source, R.id.txt_rate_user_count, "field 'mTxtRateUserCount'", TextView.class);
    target.mRvReviews = Utils.findRequiredViewAsType(source, R.id.rv_reviews, "field 'mRvReviews'", RecyclerView.class);
    target.mLinearOffer = Utils.findRequiredViewAsType(source, R.id.linear_offer, "field 'mLinearOffer'", LinearLayout.class);
    target.mTxtOfferPercent = Utils.findRequiredViewAsType(source, R.id.txt_offer_percent, "field 'mTxtOfferPercent'", TextView.class);
    target.mTxtOfferDate = Utils.findRequiredViewAsType(source, R.id.txt_offer_date, "field 'mTxtOfferDate'", TextView.class);
    target.txt_noReviews = Utils.findRequiredViewAsType(source, R.id.txt_noReviews, "field 'txt_noReviews'", TextView.class);
    target.txtProductOldPrice = Utils.findRequiredViewAsType(source, R.id.txt_product_old_price, "field 'txtProductOldPrice'", TextView.class);
    target.txt_go_to_store = Utils.findRequiredViewAsType(source, R.id.txt_go_to_store, "field 'txt_go_to_store'", TextView.class);
    target.txtSeller = Utils.findRequiredViewAsType(source, R.id.txt_seller, "field 'txtSeller'", TextView.class);
    target.txtOrderCount = Utils.findRequiredViewAsType(source, R.id.txt_order_count, "field 'txtOrderCount'", TextView.class);
    target.items = Utils.findRequiredViewAsType(source, R.id.items, "field 'items'", TextView.class);
    target.txtReviewCount = Utils.findRequiredViewAsType(source, R.id.txt_review_count, "field 'txtReviewCount'", TextView.class);
    target.reviews = Utils.findRequiredViewAsType(source, R.id.reviews, "field 'reviews'", TextView.class);
    target.txtProductCount = Utils.findRequiredViewAsType(source, R.id.txt_product_count, "field 'txtProductCount'", TextView.class);
    target.product = Utils.findRequiredViewAsType(source, R.id.product, "field 'product'", TextView.class);
    // view is looked up without a type, so any View at that id is accepted and no cast is checked.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rvProducts'", RecyclerView.class);
    target.txtItem = Utils.findRequiredViewAsType(source, R.id.txt_item, "field 'txtItem'", TextView.class);
    target.linearRate = Utils.findRequiredViewAsType(source, R.id.linear_rate, "field 'linearRate'", LinearLayout.class);
    target.txtSimilar = Utils.findRequiredViewAsType(source, R.id.txt_similar, "field 'txtSimilar'", TextView.class);
    target.rvSimilar = Utils.findRequiredViewAsType(source, R.id.rv_similar, "field 'rvSimilar'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DetailsServicesActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so the binding drops its hold on the activity even
    // though the local copy is still used below.
    this.target = null;

    // Clears the same 32 fields the constructor set, in the same order, so the activity no longer
    // holds references to its views after unbind.
    target.maincontent = null;
    target.item_loading = null;
    target.btn_book_now = null;
    target.pager_indicator = null;
    target.pager_introduction = null;
    target.mTxtProductName = null;
    target.mTxtProductPrice = null;
    target.mImgLike = null;
    target.mTxtItemDetails = null;
    target.mTxtRateNumber = null;
    target.mItemRating = null;
    target.mTxtRateUserCount = null;
    target.mRvReviews = null;
    target.mLinearOffer = null;
    target.mTxtOfferPercent = null;
    target.mTxtOfferDate = null;
    target.txt_noReviews = null;
    target.txtProductOldPrice = null;
    target.txt_go_to_store = null;
    target.txtSeller = null;
    target.txtOrderCount = null;
    target.items = null;
    target.txtReviewCount = null;
    target.reviews = null;
    target.txtProductCount = null;
    target.product = null;
    target.view = null;
    target.rvProducts = null;
    target.txtItem = null;
    target.linearRate = null;
    target.txtSimilar = null;
    target.rvSimilar = null;

    // Base fields are cleared last, the reverse of the constructor, where the base bound first.
    super.unbind();
  }
}
