/*
 * Binds a list of Product entries to a RecyclerView, drawing each non-null entry as a product card
 * and each null entry as a loading row. When it is built with a RecyclerView that uses a
 * LinearLayoutManager, it watches scrolling and asks an OnLoadMoreListener for more data near the
 * end of the list. It then asks no more until setLoaded is called. Card controls report to one
 * OnItemClickListener with an int type code, the adapter position, the counter's quantity and the
 * product. The like icon instead calls the favorite API itself and updates the item in place.
 */
package com.eldarel.mypet.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Strings;
import com.eldarel.mypet.Models.Product;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class ItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType; a null list entry maps to VIEW_TYPE_LOADING and
     * anything else to VIEW_TYPE_ITEM.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;
    private Activity context;
    private OnItemClickListener onItemClickListener;

    //minus or plus
    private int quantity_plus = 1;
    //loading
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * True from the moment a load-more request fires until the owner calls setLoaded; it blocks
     * repeat requests while scrolling continues.
     */
    private boolean isLoading;
    /**
     * How close to the end the last visible position may get before loading fires. With 20 items
     * and the last visible at position 15, 20 <= 15 + 5, so onLoadMore is called.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    /**
     * Shared by all rows: each bind sets it and each successful like response sets it again, so it
     * holds whichever of those ran last, not one row's state.
     */
    private boolean isLike;

    //object
    private ArrayList<Product> mList;
    /**
     * Read when a holder is created: true shows the delete icon and hides like, false does the
     * reverse.
     */
    private boolean isWishList;


    /**
     * The infinite-scroll listener is added only when the layout manager is a LinearLayoutManager
     * or a subclass such as GridLayoutManager; with any other manager this behaves like the
     * three-argument constructor.
     */
    public ItemListAdapter(Activity context, ArrayList<Product> mList, RecyclerView recyclerView, boolean isWishList) {
        this.context = context;
        this.mList = mList;
        this.isWishList = isWishList;

        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                    // isLoading is set even when no listener is attached, so setLoaded must be
                    // called before any later trigger can fire.
                    if (!isLoading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        isLoading = true;

                    }
                }
            });
        }
    }

    /**
     * Builds the adapter without scroll tracking, so onLoadMore is never requested by this
     * instance.
     */
    public ItemListAdapter(Activity context, ArrayList<Product> mList, boolean isWishList) {
        this.context = context;
        this.mList = mList;
        this.isWishList = isWishList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnLoadMoreListener(ItemListAdapter.OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Call after the requested page has been added to the list, to re-arm the scroll trigger.
     */
    public void setLoaded() {
        isLoading = false;
    }


    @Override
    public int getItemViewType(int position) {
        // Null entries are placeholders for the loading row; the owner adds and removes them in
        // mList.
        return mList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }


    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_ITEM) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.layout_category_item, parent, false);
            return new ItemListAdapter.ProductViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.layout_progress_bar, parent, false);
            return new ViewHolderLoading(itemView);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductViewHolder) {
            final ProductViewHolder viewHolder = (ProductViewHolder) holder;
            final Product item = mList.get(position);
            // The counter is reset to 1 on every bind, so a quantity set with plus or minus is
            // lost once the row scrolls away and is rebound.
            viewHolder.mTxtCounter.setText("1");
            viewHolder.item_loading.hide();
            viewHolder.mTxtProductName.setText(item.getName());
            viewHolder.mTxtPrice.setText(item.getPrice() + " " + context.getString(R.string.kdr));

            // A server flag of 1 shows the liked icon; any other value shows the unliked one.
            isLike = item.getIs_favorite() == 1;
            if (isLike) {
                viewHolder.img_like.setImageResource(R.drawable.ic_ex_like);
            } else {
                viewHolder.img_like.setImageResource(R.drawable.ic_ex_unlike);
            }

            // Cleared first because holders are recycled; without this a product that has no
            // category would keep the previous row's category name.
            viewHolder.mTxtStoreName.setText("");
            if (item.getCategory() != null) {
                viewHolder.mTxtStoreName.setText(item.getCategory().getName());
            }
            // The first image URL is loaded only when the image list exists, is non-empty and that
            // URL is non-empty; otherwise the bundled placeholder is drawn.
            if (item.getImages() != null && item.getImages().size() > 0 && !Strings.isNullOrEmpty(item.getImages().get(0).getImage())) {
                Picasso.get().load(item.getImages().get(0).getImage()).fit().into(viewHolder.mImgProduct);
            } else {
                Picasso.get().load(R.drawable.place_holder).fit().into(viewHolder.mImgProduct);
            }

            viewHolder.mImgPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The quantity is read back from the counter text rather than stored per row,
                    // then incremented; for example, a counter of "3" becomes 4 and is reported
                    // with type 2.
                    quantity_plus = Integer.parseInt(viewHolder.mTxtCounter.getText().toString());
                    quantity_plus++;
                    viewHolder.mTxtCounter.setText("" + quantity_plus);
                    // The position is checked again because the holder may have been detached
                    // before the click was handled; in that case the counter still changes but no
                    // callback is made.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick(v, 2, holder.getAdapterPosition(), quantity_plus, mList.get(holder.getAdapterPosition()));
                }
            });

            viewHolder.mImgMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    quantity_plus = Integer.parseInt(viewHolder.mTxtCounter.getText().toString());
                    // Clamped at 1: a counter of "1" stays 1, yet the callback still fires with
                    // type 1 and quantity 1.
                    if (quantity_plus > 1)
                        quantity_plus--;
                    viewHolder.mTxtCounter.setText("" + quantity_plus);
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick(v, 1, holder.getAdapterPosition(), quantity_plus, mList.get(holder.getAdapterPosition()));
                }
            });

            viewHolder.mBtnRequest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    quantity_plus = Integer.parseInt(viewHolder.mTxtCounter.getText().toString());
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Type 5 reports the current counter value without changing it.
                    onItemClickListener.onItemClick(v, 5, holder.getAdapterPosition(), quantity_plus, mList.get(holder.getAdapterPosition()));
                }
            });

            viewHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Type 3 always passes quantity 0, whatever the counter shows.
                    onItemClickListener.onItemClick(v, 3, holder.getAdapterPosition(), 0, mList.get(holder.getAdapterPosition()));
                }
            });

            viewHolder.img_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The spinner shown here is hidden in the API callback's onFinish.
                    viewHolder.item_loading.show();
                    jsonItemLike(viewHolder, item);
                }
            });


        } else {

            ((ViewHolderLoading) holder).progress.setIndeterminate(true);
        }

    }

    /**
     * Calls the add-to-favorite endpoint with the item's id. On success it flips the item's
     * is_favorite between 1 and 0 locally and redraws the icon; on a failed response or a request
     * failure it shows the message as an error toast.
     */
    private void jsonItemLike(final ProductViewHolder viewHolder, final Product item) {

        ApiMethods apiMethods = new ApiMethods(context);
        apiMethods.jsonAddToFavorite(item.getId(), new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject response) {
                if (response.isSuccess()) {
                    isLike = item.getIs_favorite() != 1;
                    item.setIs_favorite(isLike ? 1 : 0);
                    // The holder may have been recycled for another product before the response
                    // arrives, so the icon changes only if the holder still shows this same item.
                    if (isBoundTo(viewHolder, item)) {
                        viewHolder.img_like.setImageResource(isLike ? R.drawable.ic_ex_like : R.drawable.ic_ex_unlike);
                    }

                } else {
                    StaticMethods.showToastError(response.getMessage(), context);
                }
            }

            @Override
            public void onFailure(Object response, String msg) {
                StaticMethods.showToastError(msg, context);
            }

            @Override
            public void onFinish() {
                // Hides the spinner whatever the outcome, but again only if the holder still shows
                // this item.
                if (isBoundTo(viewHolder, item)) {
                    viewHolder.item_loading.hide();
                }
            }
        });
    }

    /**
     * Compares by reference: true only when the holder's current position is valid, lies within
     * the list and holds the very same Product object.
     */
    private boolean isBoundTo(ProductViewHolder viewHolder, Product item) {
        int pos = viewHolder.getAdapterPosition();
        return pos != RecyclerView.NO_POSITION && pos < mList.size() && mList.get(pos) == item;
    }


    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        /**
         * type is the code of the clicked view: 1 minus, 2 plus, 3 delete, 5 request, 6 whole
         * card. quantity is the counter value at click time, or 0 for delete.
         */
        void onItemClick(View v, int type, int position, int quantity, Product product);
    }


    /**
     * Looks up the card's views once and wires the whole-card click here; the other controls are
     * wired on each bind because they capture the bound item.
     */
    private class ProductViewHolder extends RecyclerView.ViewHolder {

        ImageView imgDelete;
        RoundedImageView mImgProduct;
        TextView mTxtProductName;
        TextView mTxtStoreName;
        TextView mTxtPrice;
        TextView mTxtProductSold;
        ImageView mImgPlus;
        TextView mTxtCounter;
        ImageView mImgMinus;
        TextView mBtnRequest;
        ImageView img_like;
        AVLoadingIndicatorView item_loading;

        private ProductViewHolder(View itemView) {
            super(itemView);
            imgDelete = itemView.findViewById(R.id.img_delete);
            mImgProduct = itemView.findViewById(R.id.img_product);
            mTxtProductName = itemView.findViewById(R.id.txt_product_name);
            mTxtStoreName = itemView.findViewById(R.id.txt_store_name);
            mTxtPrice = itemView.findViewById(R.id.txt_price);
            mTxtProductSold = itemView.findViewById(R.id.txt_product_sold);
            mImgPlus = itemView.findViewById(R.id.img_plus);
            mTxtCounter = itemView.findViewById(R.id.txt_counter);
            mImgMinus = itemView.findViewById(R.id.img_minus);
            mBtnRequest = itemView.findViewById(R.id.btn_request);
            img_like = itemView.findViewById(R.id.img_like);
            item_loading = itemView.findViewById(R.id.item_loading);

            item_loading.hide();

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // A whole-card click reports type 6 and passes the current counter text,
                    // parsed as an int, as the quantity.
                    onItemClickListener.onItemClick(v, 6, getAdapterPosition(), Integer.parseInt(mTxtCounter.getText().toString()), mList.get(getAdapterPosition()));
                }
            });

            if (isWishList) {
                imgDelete.setVisibility(View.VISIBLE);
                img_like.setVisibility(View.GONE);
            } else {
                imgDelete.setVisibility(View.GONE);
                img_like.setVisibility(View.VISIBLE);
            }


        }
    }


}
