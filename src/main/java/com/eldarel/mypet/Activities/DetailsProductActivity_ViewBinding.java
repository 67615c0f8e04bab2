/*
 * Connects the views of a product details screen to fields of a DetailsProductActivity and later
 * releases them. The one-argument constructor uses the activity's window decor view as the search
 * root and passes it to the two-argument constructor. That constructor lets the base binding fill
 * its own fields first. It then finds each view by id under the root and casts it to the field's
 * type. unbind nulls the same fields and then hands off to the base class, and it may run only
 * once per binding.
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

public class DetailsProductActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; a null value means the bindings were already cleared,
   * which unbind checks before doing anything else.
   */
  private DetailsProductActivity target;

  public DetailsProductActivity_ViewBinding(DetailsProductActivity activity) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found beneath it.
    this(activity, activity.getWindow().getDecorView());
  }

  public DetailsProductActivity_ViewBinding(DetailsProductActivity target, View source) {
    // The base binding runs first, so fields declared higher in the activity hierarchy are set
    // before the ones below.
    super(target, source);

    this.target = target;

    // Each lookup searches the source subtree for the id and casts the result; if the view is
    // missing or has another type it throws, and the quoted text names the field in that error.
    target.maincontent = Utils.findRequiredViewAsType(source, R.id.htab_maincontent, "field 'maincontent'", CoordinatorLayout.class);
    target.item_loading = Utils.findRequiredViewAsType(source, R.id.item_loading, "field 'item_loading'", AVLoadingIndicatorView.class);
    target.pager_indicator = Utils.findRequiredViewAsType(source, R.id.viewPagerCountDots, "field 'pager_indicator'", LinearLayout.class);
    target.pager_introduction = Utils.findRequiredViewAsType(source, R.id.pager_introduction, "field 'pager_introduction'", ViewPager.class);
    target.mTxtProductName = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'mTxtProductName'", TextView.class);
    target.mTxtProductPrice = Utils.findRequiredViewAsType(source, R.id.txt_product_price, "field 'mTxtProductPrice'", TextView.class);
    target.mImgLike = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'mImgLike'", ImageView.class);
    target.mLinearOffer = Utils.findRequiredViewAsType(source, R.id.linear_offer, "field 'mLinearOffer'", LinearLayout.class);
    target.mTxtOfferPercent = Utils.findRequiredViewAsType(source, R.id.txt_offer_percent, "field 'mTxtOfferPercent'", TextView.class);
    target.mTxtOfferDate = Utils.findRequiredViewAsType(source, R.id.txt_offer_date, "field 'mTxtOfferDate'", TextView.class);
    target.mTxtItemDetails = Utils.findRequiredViewAsType(source, R.id.txt_item_details, "field 'mTxtItemDetails'", TextView.class);
    target.mTxtGoToStore = Utils.findRequiredViewAsType(source, R.id.txt_go_to_store, "field 'mTxtGoToStore'", TextView.class);
    target.mTxtOrderCount = Utils.findRequiredViewAsType(source, R.id.txt_order_count, "field 'mTxtOrderCount'", TextView.class);
    target.mTxtReviewCount = Utils.findRequiredViewAsType(source, R.id.txt_review_count, "field 'mTxtReviewCount'", TextView.class);
    target.mTxtProductCount = Utils.findRequiredViewAsType(source, R.id.txt_product_count, "field 'mTxtProductCount'", TextView.class);
    target.mRvProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'mRvProducts'", RecyclerView.class);
    target.mTxtRateNumber = Utils.findRequiredViewAsType(source, R.id.txt_rate_number, "field 'mTxtRateNumber'", TextView.class);
    // The rating view is a ColorRatingBar from a third-party library, so the layout must declare
    // that exact class under this id or the cast fails.
    target.mItemRating = Utils.findRequiredViewAsType(source, R.id.item_rating, "field 'mItemRating'", ColorRatingBar.class);
    target.mTxtRateUserCount = Utils.findRequiredViewAsType(source, R.id.txt_rate_user_count, "field 'mTxtRateUserCount'", TextView.class);
    target.mRvReviews = Utils.findRequiredViewAsType(source, R.id.rv_reviews, "field 'mRvReviews'", RecyclerView.class);
    target.mRvSimilar = Utils.findRequiredViewAsType(source, R.id.rv_similar, "field 'mRvSimilar'", RecyclerView.class);
    target.btn_add_to_cart = Utils.findRequiredViewAsType(source, R.id.btn_add_to_cart, "field 'btn_add_to_cart'", Button.class);
    target.txtProductOldPrice = Utils.findRequiredViewAsType(source, R.id.txt_product_old_price, "field 'txtProductOldPrice'", TextView.class);
    target.txt_similar = Utils.findRequiredViewAsType(source, R.id.txt_similar, "field 'txt_similar'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailsProductActivity target = this.target;
    // A second call to unbind on the same binding throws here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later call reaches the guard
    // above.
    this.target = null;

    // Nulling every view field stops the activity from holding views after they are released.
    target.maincontent = null;
    target.item_loading = null;
    target.pager_indicator = null;
    target.pager_introduction = null;
    target.mTxtProductName = null;
    target.mTxtProductPrice = null;
    target.mImgLike = null;
    target.mLinearOffer = null;
    target.mTxtOfferPercent = null;
    target.mTxtOfferDate = null;
    target.mTxtItemDetails = null;
    target.mTxtGoToStore = null;
    target.mTxtOrderCount = null;
    target.mTxtReviewCount = null;
    target.mTxtProductCount = null;
    target.mRvProducts = null;
    target.mTxtRateNumber = null;
    target.mItemRating = null;
    target.mTxtRateUserCount = null;
    target.mRvReviews = null;
    target.mRvSimilar = null;
    target.btn_add_to_cart = null;
    target.txtProductOldPrice = null;
    target.txt_similar = null;

    // The base class clears its fields last, the reverse of the constructor, where it bound them
    // first.
    super.unbind();
  }
}
