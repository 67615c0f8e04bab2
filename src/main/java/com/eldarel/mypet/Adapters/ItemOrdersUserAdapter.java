/*
 * Shows the products of one order in a RecyclerView, one row per OrderProduct, with a spinner row
 * wherever the list holds null. getItemViewType picks the row kind, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills in the name, price, quantity, total and image.
 * When built with a RecyclerView that uses a LinearLayoutManager, a scroll listener calls the
 * load-more listener once the user nears the end, then stays quiet until setLoaded is called. Taps
 * on a row or on its questions link go to the item click listener with an action id.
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

public class ItemOrdersUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;
    private Context context;
    private ArrayList<OrderProduct> orderProductList;
    private OnItemClickListener onItemClickListener;
    /**
     * Number of rows from the end at which load-more fires: with 20 rows and last visible position
     * 15, 15 + 5 = 20 is not below 20, so the callback runs.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    /**
     * Set when load-more fires and cleared only by setLoaded, so the callback runs once per batch
     * even though onScrolled arrives on every scroll step.
     */
    private boolean isLoading;
    private OnLoadMoreListener onLoadMoreListener;

    /**
     * With this constructor no scroll listener is attached, so the load-more listener is never
     * called.
     */
    public ItemOrdersUserAdapter(Context context, ArrayList<OrderProduct> orderProductList) {
        this.context = context;
        this.orderProductList = orderProductList;
    }

    public ItemOrdersUserAdapter(Context context, ArrayList<OrderProduct> orderProductList, final RecyclerView recyclerView) {
        this.context = context;
        this.orderProductList = orderProductList;

        // findLastVisibleItemPosition needs a LinearLayoutManager or a subclass; any other layout
        // manager gets no load-more at all.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        // The flag is set even when no listener is registered, so setLoaded must
                        // still be called before a later listener can fire.
                        isLoading = true;
                    }
                }
            });

        }
    }

    public void setOnLoadMoreListener(ItemOrdersUserAdapter.OnLoadMoreListener mOnLoadMoreListener) {
        onLoadMoreListener = mOnLoadMoreListener;
    }

    /**
     * Call this after the next page has been added so that the next near-end scroll can request
     * another one.
     */
    public void setLoaded() {
        isLoading = false;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public int getItemViewType(int position) {
        // A null entry is drawn as a spinner row, and any other entry as an order product row.
        return orderProductList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
    }

    /**
     * Rebinds every row from the list held by reference; nothing else in the adapter changes.
     */
    public void selectedItem() {
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_user_order_details, parent, false);
            return new OrderProductViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_progress_bar, parent, false);
            return new ViewHolderLoading(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof OrderProductViewHolder) {
            OrderProductViewHolder productViewHolder = (OrderProductViewHolder) holder;
            OrderProduct product = orderProductList.get(position);
            Log.d("testing", "TEST ID " + product.getItem_id());
            // The total is getAmount followed by the currency string, and the quantity is wrapped
            // in parentheses, so a quantity of 3 shows as "(3)".
            productViewHolder.txtTotal.setText(product.getAmount() + " " + context.getString(R.string.kdr));
            productViewHolder.txtProductCount.setText("(" + product.getQuantity() + ")");

            if (product.getItem() != null) {
                productViewHolder.txtItemName.setText(product.getItem().getName());
                productViewHolder.txtPrice.setText(product.getItem().getPrice() + " " + context.getString(R.string.kdr));

                // The questions link is shown only for the item type "service". When getItem() is
                // null, the name and price are cleared and the link is hidden.
                if (product.getItem().getItem_type().equals("service")) {
                    productViewHolder.txt_questions.setVisibility(View.VISIBLE);
                } else {
                    productViewHolder.txt_questions.setVisibility(View.GONE);
                }
            } else {
                // Holders are reused, so without this clearing a row with no item would keep the
                // previous product's name, price and link.
                productViewHolder.txtItemName.setText("");
                productViewHolder.txtPrice.setText("");
                productViewHolder.txt_questions.setVisibility(View.GONE);
            }


            // Uses the first image's URL only when the item exists, has at least one image and
            // that URL is non-empty; otherwise it loads the placeholder, so a reused holder never
            // keeps an old picture.
            if (product.getItem() != null && product.getItem().getImages().size() > 0 && !com.google.common.base.Strings.isNullOrEmpty(product.getItem().getImages().get(0).getImage()))
                Picasso.get().load(product.getItem().getImages().get(0).getImage()).fit().into(productViewHolder.imgProduct);
            else
                Picasso.get().load(R.drawable.place_holder).fit().into(productViewHolder.imgProduct);

        } else {
            ((ViewHolderLoading) holder).progress.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView shows no rows.
        if (orderProductList != null)
            return orderProductList.size();
        else
            return 0;
    }

    private OrderProduct getItem(int position) {
        return orderProductList.get(position);
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int actionID, int position, OrderProduct orderProduct);
    }

    public interface OnLoadMoreListener {
        public void onLoadMore();
    }


    /**
     * Looks up the row's views once and wires click handlers that read the adapter position at tap
     * time, so a row that moved after binding still reports its current entry.
     */
    private class OrderProductViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView imgProduct;
        TextView txtProductCount, txtItemName, price, txtPrice, total, txtTotal, txt_questions;


        private OrderProductViewHolder(View itemView) {
            super(itemView);

            this.imgProduct = itemView.findViewById(R.id.img_product);
            this.txtProductCount = itemView.findViewById(R.id.txt_product_count);
            this.txtItemName = itemView.findViewById(R.id.txt_item_name);
            this.price = itemView.findViewById(R.id.price);
            this.txtPrice = itemView.findViewById(R.id.txt_price);
            this.total = itemView.findViewById(R.id.total);
            this.txtTotal = itemView.findViewById(R.id.txt_total);
            this.txt_questions = itemView.findViewById(R.id.txt_questions);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is NO_POSITION while the row is being removed or the data is
                    // changing; returning here keeps the list from being indexed with it.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Action id 4 marks a tap on the whole row, and id 7 below marks a tap on the
                    // questions link.
                    onItemClickListener.onItemClick(v, 4, getAdapterPosition(), orderProductList.get(getAdapterPosition()));
                }
            });

            txt_questions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick(v, 7, getAdapterPosition(), orderProductList.get(getAdapterPosition()));
                }
            });

        }

    }
}
