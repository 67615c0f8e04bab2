/*
 * Lists service products as rows with name, price, image and either a delete icon (wish list mode)
 * or a like icon, plus a spinner row for each null entry. Book, delete and row taps go to the item
 * click listener with an action id and a quantity. A like tap instead calls the favourite API
 * through jsonItemLike, which flips the product's is_favorite and updates the icon. Because that
 * reply arrives later, isBoundTo checks that the holder still shows the same product before its
 * views are touched. Scroll-driven load-more exists only with the four-argument constructor and a
 * LinearLayoutManager, and it waits for setLoaded between calls.
 */
package com.eldarel.mypet.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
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

public class ItemServicesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private FragmentActivity context;
    private ArrayList<Product> mList;

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;
    private OnItemClickListener onItemClickListener;
    /**
     * With 30 rows and last visible position 24, 24 + 5 = 29 is below 30, so nothing happens; at
     * position 25, 30 is not above 30 and load-more fires.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    private boolean isLoading;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * The quantity sent with book and row taps; nothing in this class changes it, so it is always
     * 1.
     */
    private int quantity_plus = 1;
    /**
     * isWishList is fixed at construction and read each time a holder is created.
     */
    private boolean isLike, isWishList;

    public ItemServicesListAdapter(FragmentActivity context, ArrayList<Product> mList, boolean isWishList) {
        this.context = context;
        this.mList = mList;
        this.isWishList = isWishList;
    }

    /**
     * Builds the adapter and, if the RecyclerView uses a LinearLayoutManager, adds the scroll
     * listener that drives load-more.
     */
    public ItemServicesListAdapter(FragmentActivity context, ArrayList<Product> mList, final RecyclerView mRecyclerView, boolean isWishList) {
        this.context = context;
        this.mList = mList;
        this.isWishList = isWishList;

        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();

            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        // The flag is set even without a listener, so setLoaded must be called
                        // before load-more can fire again.
                        isLoading = true;
                    }
                }
            });

        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        onLoadMoreListener = mOnLoadMoreListener;
    }

    /**
     * Call this after a page has been added to reopen the near-end trigger.
     */
    public void setLoaded() {
        isLoading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is drawn as a spinner row, and any other entry as a service row.
        return mList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_service_item, parent, false);
            return new OrderViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_progress_bar, parent, false);
            return new ViewHolderLoading(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof OrderViewHolder) {
            OrderViewHolder viewHolder = (OrderViewHolder) holder;
            Product obj = mList.get(position);
            viewHolder.mTxtServiceName.setText(obj.getName());
            viewHolder.mTxtPrice.setText(obj.getPrice() + " "+context.getString(R.string.kdr));
            // Hides any spinner left on a recycled holder by a like request started for another
            // product.
            viewHolder.item_loading.hide();
            // isLike is one field for the whole adapter; a like tap reads the tapped row's own
            // is_favorite again.
            isLike = obj.getIs_favorite() == 1;

            if (isLike) {
                viewHolder.img_like.setImageResource(R.drawable.ic_ex_like);
            } else {
                viewHolder.img_like.setImageResource(R.drawable.ic_ex_unlike);
            }

            // Guards against a null or empty image list and an empty first URL before loading, and
            // falls back to the placeholder.
            if (obj.getImages() != null && obj.getImages().size() > 0 && !Strings.isNullOrEmpty(obj.getImages().get(0).getImage())) {
                Picasso.get().load(obj.getImages().get(0).getImage()).fit().into(viewHolder.mImgService);
            } else {
                Picasso.get().load(R.drawable.place_holder).fit().into(viewHolder.mImgService);
            }
            // These listeners are replaced on every bind, and they read the holder's position when
            // tapped rather than the position it had when bound.
            viewHolder.mBtnBookNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick(v, 5, holder.getAdapterPosition(), quantity_plus, mList.get(holder.getAdapterPosition()));

                }
            });

            viewHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Delete sends action id 3 with quantity 0, while Book Now sends id 5 with
                    // quantity_plus.
                    onItemClickListener.onItemClick(v, 3, holder.getAdapterPosition(), 0, mList.get(holder.getAdapterPosition()));

                }
            });
            viewHolder.img_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // obj is the product captured at bind time; the spinner stays visible until
                    // onFinish hides it.
                    viewHolder.item_loading.show();
                    jsonItemLike(viewHolder, obj);
                }
            });


        } else {
            ((ViewHolderLoading) holder).progress.setIndeterminate(true);
        }
    }

    private void jsonItemLike(OrderViewHolder viewHolder, final Product item) {
        // A new ApiMethods is created for each like tap, using the activity as its context.
        ApiMethods apiMethods = new ApiMethods(context);
        apiMethods.jsonAddToFavorite(item.getId(), new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    // Toggles from the product's stored value, so an is_favorite of 1 becomes 0,
                    // and writes it back so that later binds show the new state even if the row
                    // has scrolled away.
                    isLike = item.getIs_favorite() != 1;
                    item.setIs_favorite(isLike ? 1 : 0);
                    if (isBoundTo(viewHolder, item)) {
                        viewHolder.img_like.setImageResource(isLike ? R.drawable.ic_ex_like : R.drawable.ic_ex_unlike);
                    }
                } else {
                    // On a failed result the server's message is shown as an error toast and the
                    // product is left unchanged.
                    StaticMethods.showToastError(responseObject.getMessage(), context);
                }
            }

            @Override
            public void onFailure(Object responseError, String message) {
                StaticMethods.showToastError(message, context);
            }

            @Override
            public void onFinish() {
                // Hides the spinner that the like click handler showed, after either a response or
                // a failure, if the holder still shows this product.
                if (isBoundTo(viewHolder, item)) {
                    viewHolder.item_loading.hide();
                }
            }
        });
    }

    /**
     * Compares by reference, so a holder that was recycled for another product, or whose product
     * has left the list, fails the check, and a late reply leaves its views alone.
     */
    private boolean isBoundTo(OrderViewHolder viewHolder, Product item) {
        int position = viewHolder.getAdapterPosition();
        return position != RecyclerView.NO_POSITION && mList != null && position < mList.size() && mList.get(position) == item;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView shows no rows.
        if (mList != null)
            return mList.size();
        else
            return 0;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int actionID, int position, int quantity, Product product);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Holds one service row's views; its row click and its icon visibility are set once here, not
     * on each bind.
     */
    private class OrderViewHolder extends RecyclerView.ViewHolder {

        ImageView imgDelete;
        RoundedImageView mImgService;
        TextView mTxtServiceName, mTxtServiceStoreName, mTxtPrice, mTxtItemSold, mBtnBookNow;
        ImageView img_like;
        AVLoadingIndicatorView item_loading;

        private OrderViewHolder(View itemView) {
            super(itemView);

            this.imgDelete = itemView.findViewById(R.id.img_delete);
            this.mImgService = itemView.findViewById(R.id.img_service);
            this.mTxtServiceName = itemView.findViewById(R.id.txt_service_name);
            this.mTxtServiceStoreName = itemView.findViewById(R.id.txt_service_store_name);
            this.mTxtPrice = itemView.findViewById(R.id.txt_price);
            this.mTxtItemSold = itemView.findViewById(R.id.txt_item_sold);
            this.mBtnBookNow = itemView.findViewById(R.id.btn_book_now);

            img_like = itemView.findViewById(R.id.img_like);
            item_loading = itemView.findViewById(R.id.item_loading);
            // Starts hidden so the spinner shows only while a like request is in progress.
            item_loading.hide();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Action id 6 marks a tap on the whole row, sent with quantity_plus.
                    onItemClickListener.onItemClick(v, 6, getAdapterPosition(), quantity_plus, mList.get(getAdapterPosition()));

                }
            });
            // Wish list rows show delete and hide like, and other rows do the reverse; this is
            // decided once per holder from the adapter's mode.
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
