/*
 * Binds a seller's order products to a RecyclerView, drawing each non-null entry as an order line
 * and each null entry as a loading row. Each line shows the item name, unit price, line amount and
 * quantity. Accept and reject buttons appear only while status_id is "1", and a questions link
 * appears only for items whose type is "service". Clicks on the row and on those three controls go
 * to one OnItemClickListener with an int type code. The three-argument constructor adds a
 * scroll-driven load-more: onLoadMore fires near the end of the list and stays blocked until
 * setLoaded is called.
 */
package com.eldarel.mypet.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Strings;
import com.eldarel.mypet.Models.OrderProduct;
import com.eldarel.mypet.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ItemOrdersSellerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;

    private Context context;
    private ArrayList<OrderProduct> orderProductList;
    private OnItemClickListener onItemClickListener;


    //loading
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Set when onLoadMore fires and cleared only by setLoaded; it blocks repeated requests while
     * scrolling continues.
     */
    private boolean isLoading;
    /**
     * With 12 items and the last visible at position 7, 12 <= 7 + 5, so a load is triggered.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;

    /**
     * No scroll listener is attached here, so this instance never requests more pages.
     */
    public ItemOrdersSellerAdapter(Context context, ArrayList<OrderProduct> orderProductList) {
        this.context = context;
        this.orderProductList = orderProductList;
    }

    public ItemOrdersSellerAdapter(Context context, ArrayList<OrderProduct> orderProductList, RecyclerView recyclerView) {
        this.context = context;
        this.orderProductList = orderProductList;

        // Scroll tracking needs findLastVisibleItemPosition, so it is installed only for a
        // LinearLayoutManager or a subclass.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                    if (!isLoading && totalItemCount <= lastVisibleItem + visibleThreshold) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        // Set even when no listener is registered, so setLoaded must still be
                        // called to re-arm the trigger.
                        isLoading = true;

                    }
                }
            });
        }
    }

    public void setOnLoadMoreListener(ItemOrdersSellerAdapter.OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setLoaded() {
        isLoading = false;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry in the list stands for the loading row added by the owner.
        return orderProductList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }


    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
    }

    /**
     * Redraws every row through notifyDataSetChanged; nothing here records which item is selected.
     */
    public void selectedItem() {
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.layout_seller_order_details, parent, false);
            return new OrderProductViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.layout_progress_bar, parent, false);
            return new ViewHolderLoading(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof OrderProductViewHolder) {
            OrderProductViewHolder orderViewHolder = (OrderProductViewHolder) holder;
            OrderProduct orderProduct = orderProductList.get(position);
            Log.i("testing", "testing" + orderProduct.getItem());
            // Every non-null OrderProduct is expected to carry an item, because name, price and
            // item type are read from it without a null check.
            orderViewHolder.txtItemName.setText(orderProduct.getItem().getName());
            orderViewHolder.txtPrice.setText(orderProduct.getItem().getPrice() + " " + context.getString(R.string.kdr));
            // The unit price comes from the item, while the total is the order product's own
            // amount; both get the currency string appended.
            orderViewHolder.txtTotal.setText(orderProduct.getAmount() + " " + context.getString(R.string.kdr));
            // The quantity is shown in brackets; for example, 3 shows as "(3)".
            orderViewHolder.txtProductCount.setText("(" + orderProduct.getQuantity() + ")");
            // The first image is used only when the image list is non-empty and its URL is
            // non-empty; otherwise the bundled placeholder is loaded.
            if (orderProduct.getImages() != null && orderProduct.getImages().size() > 0 && !Strings.isNullOrEmpty(orderProduct.getImages().get(0).getImage())) {
                Picasso.get().load(orderProduct.getImages().get(0).getImage()).fit().into(orderViewHolder.imgProduct);
            } else {
                Picasso.get().load(R.drawable.place_holder).fit().into(orderViewHolder.imgProduct);
            }
            // Both branches set visibility because holders are recycled: status "1" shows accept
            // and reject, and any other status hides them. status_id is compared as a string, so
            // it must be non-null.
            if (orderProduct.getStatus_id().equals("1")) {
                orderViewHolder.btnRejectItem.setVisibility(View.VISIBLE);
                orderViewHolder.btnAcceptItem.setVisibility(View.VISIBLE);
            } else {
                orderViewHolder.btnRejectItem.setVisibility(View.GONE);
                orderViewHolder.btnAcceptItem.setVisibility(View.GONE);
            }

            // Only the exact item type "service" reveals the questions link; the type must be
            // non-null.
            if (orderProduct.getItem().getItem_type().equals("service")) {
                orderViewHolder.txt_questions.setVisibility(View.VISIBLE);
            } else {
                orderViewHolder.txt_questions.setVisibility(View.GONE);
            }

        } else {
            ((ViewHolderLoading) holder).progress.setIndeterminate(true);
        }

    }


    @Override
    public int getItemCount() {
        return orderProductList != null ? orderProductList.size() : 0;
    }

    /**
     * Finds the views once and wires all four click handlers at creation. Each handler reads the
     * adapter position at click time, so it stays correct after the holder is rebound to another
     * row.
     */
    private class OrderProductViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView imgProduct;
        TextView txtProductCount;
        TextView txtItemName;
        TextView price;
        TextView txtPrice;
        TextView total;
        TextView txtTotal;
        TextView btnAcceptItem;
        TextView btnRejectItem;
        TextView txt_questions;


        private OrderProductViewHolder(View itemView) {
            super(itemView);

            imgProduct = itemView.findViewById(R.id.img_product);
            txtProductCount = itemView.findViewById(R.id.txt_product_count);
            txtItemName = itemView.findViewById(R.id.txt_item_name);
            price = itemView.findViewById(R.id.price);
            txtPrice = itemView.findViewById(R.id.txt_price);
            total = itemView.findViewById(R.id.total);
            txtTotal = itemView.findViewById(R.id.txt_total);
            btnAcceptItem = itemView.findViewById(R.id.btn_accept_item);
            btnRejectItem = itemView.findViewById(R.id.btn_reject_item);
            txt_questions = itemView.findViewById(R.id.txt_questions);

            // A whole-row click reports type 4.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick(v, 4, getAdapterPosition(), orderProductList.get(getAdapterPosition()));
                }
            });

            // Accept reports type 1 and reject reports type 5; both buttons are visible only while
            // status_id is "1".
            btnAcceptItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick(v, 1, getAdapterPosition(), orderProductList.get(getAdapterPosition()));
                }
            });

            btnRejectItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick(v, 5, getAdapterPosition(), orderProductList.get(getAdapterPosition()));
                }
            });

            // The questions link reports type 7.
            txt_questions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick(v, 7, getAdapterPosition(), orderProductList.get(getAdapterPosition()));
                }
            });
        }
    }


    public interface OnItemClickListener {
        /**
         * type identifies the control: 4 row, 1 accept, 5 reject, 7 questions. position is the
         * adapter position at click time.
         */
        void onItemClick(View v, int type, int position, OrderProduct orderProduct);
    }


    /**
     * Plain lookup by position; it returns null for a loading-row entry.
     */
    private OrderProduct getItem(int position) {
        return orderProductList.get(position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

}
