/*
 * Shows product reviews in a list that loads more as the user scrolls. A null entry in the backing
 * list is drawn as a progress footer, and every other entry is drawn as a review card with
 * comment, date, product name, rating and the product's first image. The constructor attaches a
 * scroll listener that asks the registered OnLoadMoreListener for more rows when the user nears
 * the end. The isLoading flag stops further requests until the owner calls setLoaded. The owner
 * changes the list itself, adding results and taking the null footer out again, and then notifies
 * the adapter.
 */
package com.eldarel.mypet.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Strings;
import com.eldarel.mypet.Models.Rating;
import com.eldarel.mypet.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import hyogeun.github.com.colorratingbarlib.ColorRatingBar;

import java.util.ArrayList;

public class ReviewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
    private OnLoadMoreListener onLoadMoreListener;
    private ArrayList<Rating> reviewItemList;
    private Context context;
    /**
     * Becomes true as soon as a load-more request fires and stays true until setLoaded is called,
     * so the scroll listener fires at most once per pending load.
     */
    private boolean isLoading;
    /**
     * How many rows from the end the last visible row may be before more data is requested.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;

    public ReviewsAdapter(Context context, ArrayList<Rating> reviewItems,
                          RecyclerView recyclerView) {
        this.context = context;
        reviewItemList = reviewItems;
        // Paging is only set up when the RecyclerView already has a LinearLayoutManager at
        // construction time. Otherwise no scroll listener is added and onLoadMore is never called.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();
            recyclerView
                    .addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView,
                                               int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            totalItemCount = linearLayoutManager.getItemCount();
                            lastVisibleItem = linearLayoutManager
                                    .findLastVisibleItemPosition();
                            // This check runs on every scroll event, so only the flag keeps it
                            // from firing repeatedly. Example: with 20 rows and row 15 last
                            // visible, 20 <= 15 + 5 holds and a request fires; with row 14 last
                            // visible, 20 <= 19 fails and nothing happens.
                            if (!isLoading
                                    && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                // End has been reached
                                if (onLoadMoreListener != null) {
                                    onLoadMoreListener.onLoadMore();
                                }
                                // The flag is set even when no listener is registered, so nothing
                                // fires again until setLoaded resets it.
                                isLoading = true;
                            }
                        }
                    });
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        onLoadMoreListener = mOnLoadMoreListener;
    }

    /**
     * The owner must call this once its load-more request has finished; until then scrolling
     * triggers no further onLoadMore calls.
     */
    public void setLoaded() {
        isLoading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the loading footer, so onBindViewHolder never reads fields from it.
        return reviewItemList.get(position) == null ? VIEW_TYPE_LOADING
                : VIEW_TYPE_ITEM;
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int viewType, int pos, Rating item);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than VIEW_TYPE_ITEM gets the progress bar layout.
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_review_item, parent, false);
            return new RatingViewHolder(view);

        } else {
            View parentView = LayoutInflater.from(context).inflate(R.layout.layout_progress_bar, parent, false);
            return new ViewHolderLoading(parentView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        if (holder instanceof RatingViewHolder) {
            RatingViewHolder ratingViewHolder = (RatingViewHolder) holder;
            Rating reviewItem = reviewItemList.get(pos);
            ratingViewHolder.txtComment.setText(reviewItem.getComment());
            ratingViewHolder.txtRateDate.setText(reviewItem.getCreated_at());
            ratingViewHolder.txtProductName.setText(reviewItem.getItem().getName());
            ratingViewHolder.productRating.setRating(reviewItem.getRate());
            // Uses the bundled placeholder when the product's image list is null or empty, or when
            // its first image URL is null or empty. The fit() call scales the picture to the
            // view's measured size.
            if (reviewItem.getItem().getImages() != null
                    && reviewItem.getItem().getImages().size() > 0
                    && !Strings.isNullOrEmpty(reviewItem.getItem().getImages().get(0).getImage())) {
                Picasso.get().load(reviewItem.getItem().getImages().get(0).getImage())
                        .fit()
                        .into(ratingViewHolder.imgProduct);
            } else {
                Picasso.get().load(R.drawable.place_holder)
                        .fit()
                        .into(ratingViewHolder.imgProduct);
            }
        } else {
            ((ViewHolderLoading) holder).progress.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (reviewItemList != null) {
            return reviewItemList.size();
        }
        return 0;
    }

    /**
     * Caches the card's child views once per holder so binding does no view lookups.
     */
    private class RatingViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView imgProduct;
        TextView txtComment;
        TextView txtProductName;
        TextView txtRateDate;
        ColorRatingBar productRating;

        private RatingViewHolder(View itemView) {
            super(itemView);
            imgProduct = itemView.findViewById(R.id.img_product);
            txtProductName = itemView.findViewById(R.id.txt_product_name);
            txtRateDate = itemView.findViewById(R.id.txt_rate_date);
            productRating = itemView.findViewById(R.id.product_rating);
            txtComment = itemView.findViewById(R.id.txt_comment);
        }
    }
}
