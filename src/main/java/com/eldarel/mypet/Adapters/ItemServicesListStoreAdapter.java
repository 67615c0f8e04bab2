/*
 * Feeds a RecyclerView with Product rows for a service list, where a null entry in the list is
 * drawn as a progress-bar row instead of a product. The constructor that takes the RecyclerView
 * adds a scroll listener that calls OnLoadMoreListener once the last visible row comes within
 * visibleThreshold of the end. It then requests nothing more until the caller invokes setLoaded.
 * Each product row shows name, price, store name, first image and a favourite icon. Row and
 * book-button taps go to OnItemClickListener with a type code, and icon taps send a favourite
 * request whose successful reply flips the item's is_favorite.
 */
package com.eldarel.mypet.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class ItemServicesListStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType: a null list entry maps to VIEW_TYPE_LOADING,
     * anything else to VIEW_TYPE_ITEM.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;
    private Activity context;
    private ArrayList<Product> mList;
    /**
     * Nothing in this class changes this value, so every click reports a quantity of 1.
     */
    private int quantity_plus = 1;
    /**
     * Scratch value shared by all rows, rewritten on each bind and each successful favourite
     * reply, and read only right after it is set.
     */
    private boolean isLike;

    private OnItemClickListener onItemClickListener;

    /**
     * Look-ahead in rows: with 20 items, onLoadMore fires once the last visible position reaches
     * 15 (20 <= 15 + 5).
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    /**
     * Set when a load is triggered and cleared only by setLoaded, so the caller must call
     * setLoaded after appending a page or paging stops.
     */
    private boolean isLoading;
    private OnLoadMoreListener onLoadMoreListener;

    /**
     * No scroll listener is attached here, so onLoadMore is never called for adapters built this
     * way.
     */
    public ItemServicesListStoreAdapter(Activity context, ArrayList<Product> mList) {
        this.context = context;
        this.mList = mList;
    }

    public ItemServicesListStoreAdapter(Activity context, ArrayList<Product> mList, RecyclerView recyclerView) {
        this.context = context;
        this.mList = mList;

        // Only a LinearLayoutManager or a subclass of it gets the paging listener; with any other
        // manager paging stays off.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // isLoading is set even when no listener is registered, so a later-registered
                    // listener still waits for setLoaded.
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


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setLoaded() {
        isLoading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // Callers show the bottom spinner by adding a null entry and remove it when the next page
        // arrives.
        return mList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh;
        // Any view type other than VIEW_TYPE_ITEM gets the progress-bar layout.
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_service_item, parent, false);
            vh = new ProductViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_progress_bar, parent, false);
            vh = new ViewHolderLoading(view);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ProductViewHolder) {
            final ProductViewHolder viewHolder = (ProductViewHolder) holder;

            final Product item = mList.get(position);

            viewHolder.mTxtServiceName.setText(item.getName());
            viewHolder.mTxtPrice.setText(item.getPrice() + " " + context.getString(R.string.kdr));
            // Cleared first because holders are recycled; without it a previous row's store name
            // would stay when user or store_info is null.
            viewHolder.mTxtServiceStoreName.setText("");
            if (item.getUser() != null) {
                if (item.getUser().getStore_info() != null){
                    viewHolder.mTxtServiceStoreName.setText(item.getUser().getStore_info().getStore_name());
                }
            }

            // A recycled holder may still show a spinner from a favourite request started for
            // another product, so it is hidden on every bind.
            viewHolder.item_loading.hide();
            isLike = item.getIs_favorite() == 1;
            if (isLike) {
                viewHolder.img_like.setImageResource(R.drawable.ic_ex_like);
            } else {
                viewHolder.img_like.setImageResource(R.drawable.ic_ex_unlike);
            }

            // The placeholder is used in three cases: no image list, an empty list, or a first
            // image whose URL is null or empty.
            if (item.getImages() != null) {
                if (item.getImages().size() > 0) {
                    if (!Strings.isNullOrEmpty(item.getImages().get(0).getImage())) {
                        Picasso.get().load(item.getImages().get(0).getImage()).fit().into(viewHolder.mImgService);
                    } else {
                        Picasso.get().load(R.drawable.place_holder).fit().into(viewHolder.mImgService);
                    }
                } else {
                    Picasso.get().load(R.drawable.place_holder).fit().into(viewHolder.mImgService);
                }
            } else {
                Picasso.get().load(R.drawable.place_holder).fit().into(viewHolder.mImgService);
            }

            viewHolder.mBtnBookNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is re-read at click time instead of using the bind-time
                    // position, since rows may have shifted; NO_POSITION means the row is being
                    // removed or laid out.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION)
                        return;
                    // Type 5 marks the book button.
                    onItemClickListener.onItemClick(v, 5, pos, quantity_plus, mList.get(pos));
                }
            });

            viewHolder.img_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When checkSkip returns true the tap does nothing, and no spinner is shown.
                    if (StaticMethods.checkSkip(context))
                        return;
                    viewHolder.item_loading.show();
                    jsonItemLike(viewHolder, item);
                }
            });

        } else {
            ((ViewHolderLoading) holder).progress.setIndeterminate(true);
        }
    }


    /**
     * The same request is sent whether the row is liked or not. The row's icon and is_favorite are
     * flipped only after the server reports success; on error the icon is left unchanged.
     */
    private void jsonItemLike(final ProductViewHolder viewHolder, final Product item) {
        // The spinner stays visible until onFinish runs for this request.
        new ApiMethods(context).jsonAddToFavorite(item.getId(), new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    // By the time the reply arrives the holder may show a different product. bound
                    // decides only whether the icon is updated; the model is changed either way.
                    boolean bound = isBoundTo(viewHolder, item);
                    // The flip follows the model, not the field: is_favorite 1 becomes 0 with the
                    // unlike icon, 0 becomes 1 with the like icon.
                    isLike = item.getIs_favorite() == 1;
                    if (isLike) {
                        isLike = false;
                        if (bound)
                            viewHolder.img_like.setImageResource(R.drawable.ic_ex_unlike);
                    } else {
                        isLike = true;
                        if (bound)
                            viewHolder.img_like.setImageResource(R.drawable.ic_ex_like);
                    }
                    item.setIs_favorite(isLike ? 1 : 0);
                } else {
                    StaticMethods.showToastError(responseObject.getMessage(), context);
                }
            }

            @Override
            public void onFailure(Object response, String message) {
                StaticMethods.showToastError(message, context);
            }

            @Override
            public void onFinish() {
                // If the holder was rebound to another product, its bind already hid the spinner,
                // so it is left alone here.
                if (isBoundTo(viewHolder, item))
                    viewHolder.item_loading.hide();
            }
        });
    }

    /**
     * True only when the holder has a position inside the list and the entry there is the same
     * Product object (identity, not equals).
     */
    private boolean isBoundTo(ProductViewHolder viewHolder, Product item) {
        int pos = viewHolder.getAdapterPosition();
        return pos != RecyclerView.NO_POSITION && pos < mList.size() && mList.get(pos) == item;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as zero rows.
        if (mList != null)
            return mList.size();

        return 0;
    }



    /**
     * Views are looked up once per holder. The row click listener is set here, so it reads the
     * adapter position at tap time rather than capturing one.
     */
    private class ProductViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView mImgService;
        TextView mTxtServiceName, mTxtServiceStoreName, mTxtPrice, mTxtItemSold, mBtnBookNow;
        ImageView img_like;
        AVLoadingIndicatorView item_loading;

        private ProductViewHolder(@NonNull View itemView) {
            super(itemView);

            mImgService = itemView.findViewById(R.id.img_service);
            mTxtServiceName = itemView.findViewById(R.id.txt_service_name);
            mTxtServiceStoreName = itemView.findViewById(R.id.txt_service_store_name);
            mTxtPrice = itemView.findViewById(R.id.txt_price);
            mTxtItemSold = itemView.findViewById(R.id.txt_item_sold);
            mBtnBookNow = itemView.findViewById(R.id.btn_book_now);
            img_like = itemView.findViewById(R.id.img_like);

            item_loading = itemView.findViewById(R.id.item_loading);
            // Starts hidden so a new row shows no spinner before any favourite request.
            item_loading.hide();

            img_like.setVisibility(View.VISIBLE);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Type 6 marks a tap on the row itself.
                    onItemClickListener.onItemClick(v, 6, getAdapterPosition(), quantity_plus, mList.get(getAdapterPosition()));
                }
            });
        }
    }


    /**
     * type is 5 for the book button and 6 for the row; quantity is quantity_plus.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int type, int position, int quantity, Product item);
    }

    /**
     * Called from the scroll listener when the end of the list comes near.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
