/*
 * Shows one row per Rating, with the product name, a colour rating bar and a comment, and writes
 * the user's edits back into the Rating objects in the list. getAllRating hands that same list
 * back. A null list entry maps to the loading type and the progress layout. The isSeller flag
 * given to the constructor decides, in each holder, whether the comment appears as read-only text
 * or in an editable field.
 */
package com.eldarel.mypet.Adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.mypet.Models.Rating;
import com.eldarel.mypet.R;

import hyogeun.github.com.colorratingbarlib.ColorRatingBar;

import java.util.ArrayList;

public class OrderRatingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener onItemClickListener;
    private Context context;
    private boolean isSeller;
    private ArrayList<Rating> reviewItemList;

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;

    private OnLoadMoreListener onLoadMoreListener;

    private boolean isLoading;
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;

    @Override
    public int getItemViewType(int position) {
        // A null placeholder in the list is what selects the progress row.
        return reviewItemList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    public OrderRatingAdapter(Context context, ArrayList<Rating> reviewItemList, boolean isSeller) {
        this.context = context;
        this.reviewItemList = reviewItemList;
        this.isSeller = isSeller;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setLoaded() {
        isLoading = false;
    }

    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View Layout = LayoutInflater.from(context).inflate(R.layout.layout_produt_rate, parent, false);
            return new RatingViewHolder(Layout);
        } else {
            View Layout = LayoutInflater.from(context).inflate(R.layout.layout_progress_bar, parent, false);
            return new ViewHolderLoading(Layout);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RatingViewHolder) {
            RatingViewHolder ratingViewHolder = (RatingViewHolder) holder;

            // Final so the rating listener and text watcher below update this Rating, not whatever
            // the holder shows later.
            final Rating item = reviewItemList.get(position);

            ratingViewHolder.txtProductName.setText(item.getItem().getName());
            ratingViewHolder.txtComment.setText(item.getComment());

            // Rating and comment edits are written straight back into the Rating objects held in
            // reviewItemList. A reused holder drops the watcher of the item it showed before, and
            // the rating is set once the listener belongs to this item.
            if (ratingViewHolder.commentWatcher != null)
                ratingViewHolder.editComment.removeTextChangedListener(ratingViewHolder.commentWatcher);
            // If the old watcher were still attached, this setText would write this item's comment
            // into the Rating shown before.
            ratingViewHolder.editComment.setText(item.getComment());
            ratingViewHolder.ratingProduct.setOnRatingBarChangeListener((color_rating_bar, rating, fromUser) -> {
                // The float rating is truncated toward zero before storing, e.g. 3.5 is stored as
                // 3.
                item.setRate((int) rating );
            });
            ratingViewHolder.ratingProduct.setRating(item.getRate());

            ratingViewHolder.commentWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Stored trimmed, so "  good  " becomes "good"; the field itself keeps the
                    // spaces.
                    item.setComment(s.toString().trim());

                }
            };
            // Attached only after setText, so filling the field during bind does not write back
            // into the item.
            ratingViewHolder.editComment.addTextChangedListener(ratingViewHolder.commentWatcher);

        } else {
            ((ViewHolderLoading) holder).progress.setIndeterminate(true);

        }

    }

    /**
     * Returns the same list instance the adapter holds, so it already carries every rating and
     * comment edited through the rows.
     */
    public ArrayList<Rating> getAllRating() {
        return reviewItemList;
    }


    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return reviewItemList != null ? reviewItemList.size() : 0;
    }


    private class RatingViewHolder extends RecyclerView.ViewHolder {
        TextView txtProductName, txtComment;
        ColorRatingBar ratingProduct;
        EditText editComment;
        TextWatcher commentWatcher;

        private RatingViewHolder(View view) {
            super(view);
            txtProductName = (TextView) view.findViewById(R.id.txt_product_name);
            ratingProduct = (ColorRatingBar) view.findViewById(R.id.rating_product);
            editComment = (EditText) view.findViewById(R.id.edit_comment);
            txtComment = (TextView) view.findViewById(R.id.txt_comment);

            // Visibility is fixed once, when the holder is created, because isSeller never changes
            // for the adapter's lifetime.
            if (isSeller) {
                editComment.setVisibility(View.GONE);
                txtComment.setVisibility(View.VISIBLE);
            } else {
                editComment.setVisibility(View.VISIBLE);
                txtComment.setVisibility(View.GONE);
            }


        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int viewId, int position, Rating obj);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

}
