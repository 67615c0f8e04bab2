/*
 * Feeds a RecyclerView with Product rows that carry a quantity counter, drawing a progress-bar row
 * for each null list entry. Paging works as in the service list: a scroll listener built by the
 * RecyclerView-taking constructor calls OnLoadMoreListener near the end and waits for setLoaded.
 * Each row shows name, price, store name, first image, a counter and a favourite icon. Plus and
 * minus change the row's counter and report the new quantity with types 2 and 1, the request
 * button reports type 5 and a row tap type 6. The favourite icon sends a request whose successful
 * reply flips is_favorite.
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

public class ItemStoreListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A null list entry maps to VIEW_TYPE_LOADING, anything else to VIEW_TYPE_ITEM.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;
    private Activity context;
    private ArrayList<Product> mList;
    /**
     * One value shared by all rows; each handler first re-parses the tapped row's counter text, so
     * another row's count is never reported.
     */
    private int quantity_plus = 1; // INCREASE AND DEcrease PRODUCT
    /**
     * Scratch value rewritten on each bind and each successful favourite reply, and read only
     * right after it is set.
     */
    private boolean isLike;

    private OnItemClickListener onItemClickListener;

    /**
     * With 30 items, onLoadMore fires once the last visible position reaches 25 (30 <= 25 + 5).
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    /**
     * Cleared only by setLoaded; until the caller calls it after adding a page, no further loads
     * are triggered.
     */
    private boolean isLoading;
    private OnLoadMoreListener onLoadMoreListener;

    /**
     * Adapters built this way get no scroll listener and never call onLoadMore.
     */
    public ItemStoreListAdapter(Activity context, ArrayList<Product> mList) {
        this.context = context;
        this.mList = mList;
    }

    public ItemStoreListAdapter(Activity context, ArrayList<Product> mList, RecyclerView recyclerView) {
        this.context = context;
        this.mList = mList;

        // Paging is attached only for a LinearLayoutManager or a subclass of it.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // isLoading becomes true even when no listener is registered yet.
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
        // Callers append a null entry to show the bottom spinner and remove it when data arrives.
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
        // Any view type other than VIEW_TYPE_ITEM is inflated as the progress-bar layout.
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_category_item, parent, false);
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

            // The counter is reset to 1 on every bind, so a count chosen on a row is lost once the
            // row is rebound.
            viewHolder.mTxtCounter.setText("1");
            // Hides a spinner left over from a favourite request made while the holder showed
            // another product.
            viewHolder.item_loading.hide();
            viewHolder.mTxtProductName.setText(item.getName());
            viewHolder.mTxtPrice.setText(item.getPrice() + " " + context.getString(R.string.kdr));
            // Cleared first so a recycled row does not keep the previous store name when user or
            // store_info is null.
            viewHolder.mTxtStoreName.setText("");
            if (item.getUser() != null) {
                if (item.getUser().getStore_info() != null){
                    viewHolder.mTxtStoreName.setText(item.getUser().getStore_info().getStore_name());
                }
            }

            isLike = item.getIs_favorite() == 1;
            if (isLike) {
                viewHolder.img_like.setImageResource(R.drawable.ic_ex_like);
            } else {
                viewHolder.img_like.setImageResource(R.drawable.ic_ex_unlike);
            }

            // The placeholder is loaded when the image list is null or empty, or when the first
            // image's URL is null or empty.
            if (item.getImages() != null) {
                if (item.getImages().size() > 0) {
                    if (!Strings.isNullOrEmpty(item.getImages().get(0).getImage())) {
                        Picasso.get().load(item.getImages().get(0).getImage()).fit().into(viewHolder.mImgProduct);
                    } else {
                        Picasso.get().load(R.drawable.place_holder).fit().into(viewHolder.mImgProduct);
                    }
                } else {
                    Picasso.get().load(R.drawable.place_holder).fit().into(viewHolder.mImgProduct);
                }
            } else {
                Picasso.get().load(R.drawable.place_holder).fit().into(viewHolder.mImgProduct);
            }

            viewHolder.mImgPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count comes from the row's own text: "3" becomes 4, is shown, and is
                    // reported with type 2.
                    quantity_plus = Integer.parseInt(viewHolder.mTxtCounter.getText().toString());
                    quantity_plus += 1;
                    viewHolder.mTxtCounter.setText(quantity_plus + "");
                    // The counter text is already updated before this check, so a tap during
                    // removal changes the display but notifies no listener.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick(v, 2, holder.getAdapterPosition(), quantity_plus, mList.get(holder.getAdapterPosition()));
                }
            });
            viewHolder.mImgMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    quantity_plus = Integer.parseInt(viewHolder.mTxtCounter.getText().toString());
                    // The count never drops below 1: at "1" it stays 1, yet the tap is still
                    // reported with type 1.
                    if (quantity_plus > 1){
                        quantity_plus -= 1;
                    }
                    viewHolder.mTxtCounter.setText(quantity_plus + "");
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick(v, 1, holder.getAdapterPosition(), quantity_plus, mList.get(holder.getAdapterPosition()));
                }
            });

            viewHolder.mBtnRequest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request reports the current counter value unchanged, with type 5.
                    quantity_plus = Integer.parseInt(viewHolder.mTxtCounter.getText().toString());
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick(v, 5, holder.getAdapterPosition(), quantity_plus, mList.get(holder.getAdapterPosition()));
                }
            });

            viewHolder.img_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When checkSkip returns true the tap is ignored and no spinner appears.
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


    private void jsonItemLike(final ProductViewHolder viewHolder, final Product item) {
        // The spinner shown on tap stays until onFinish for this request runs.
        new ApiMethods(context).jsonAddToFavorite(item.getId(), new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    // The new state is derived from the model: 1 becomes 0 with the unlike icon, 0
                    // becomes 1 with the like icon.
                    isLike = item.getIs_favorite() == 1;
                    // When the holder now shows a different product only the model changes, not
                    // the icon.
                    boolean bound = isBoundTo(viewHolder, item);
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
                // A rebound holder had its spinner hidden by its new bind, so only a holder still
                // showing this item is touched.
                if (isBoundTo(viewHolder, item))
                    viewHolder.item_loading.hide();
            }
        });
    }

    /**
     * True when the holder has an adapter position and the list entry there is the same Product
     * object by identity.
     */
    private boolean isBoundTo(ProductViewHolder viewHolder, Product item) {
        int pos = viewHolder.getAdapterPosition();
        return pos != RecyclerView.NO_POSITION && mList.get(pos) == item;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if (mList != null)
            return mList.size();
        return 0;
    }


    /**
     * Looks up each view once. The row click listener is attached here, so it reads the adapter
     * position at tap time.
     */
    private class ProductViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView mImgProduct;
        TextView mTxtProductName, mTxtStoreName, mTxtPrice, mTxtProductSold, mTxtCounter, mBtnRequest;
        ImageView mImgPlus, mImgMinus, img_like;
        AVLoadingIndicatorView item_loading;

        private ProductViewHolder(@NonNull View itemView) {
            super(itemView);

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
            // New rows start with the spinner hidden.
            item_loading.hide();

            img_like.setVisibility(View.VISIBLE);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // A row tap reports type 6 with the quantity parsed from the row's counter
                    // text.
                    onItemClickListener.onItemClick(v, 6, getAdapterPosition(), Integer.parseInt(mTxtCounter.getText().toString()), mList.get(getAdapterPosition()));
                }
            });
        }
    }


    /**
     * type is 1 for minus, 2 for plus, 5 for the request button and 6 for a row tap; quantity is
     * the row's counter value.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int type, int position, int quantity, Product item);
    }

    /**
     * Invoked by the scroll listener when the last visible row nears the end.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
