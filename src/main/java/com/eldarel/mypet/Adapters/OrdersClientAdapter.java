/*
 * Lists a client's orders, one row per Order. Each row shows the order number, item count, total,
 * creation time, store name and product images, plus action buttons whose visibility depends on
 * the status id. A null list entry marks the loading row, drawn from the progress layout. On a
 * LinearLayoutManager the constructor adds a scroll listener that asks the load-more listener for
 * the next page when the end comes within five positions, then holds isLoading true until
 * setLoaded. Taps on the row and its buttons all go to one OnItemClickListener, with a numeric
 * action id and the Order looked up at tap time.
 */
package com.eldarel.mypet.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.mypet.Models.Image;
import com.eldarel.mypet.Models.Order;
import com.eldarel.mypet.Models.OrderProduct;
import com.eldarel.mypet.R;
import com.teleclinic.bulent.smartimageview.SmartImageViewLayout;

import java.util.ArrayList;

public class OrdersClientAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener onItemClickListener;
    private Context context;
    private ArrayList<Order> orderArrayList;

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;

    private OnLoadMoreListener onLoadMoreListener;

    private boolean isLoading;
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;

    @Override
    public int getItemViewType(int position) {
        // A null placeholder in the list is what selects the progress row.
        return orderArrayList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    public OrdersClientAdapter(Context context, ArrayList<Order> orderArrayList, RecyclerView recyclerView) {
        this.context = context;
        this.orderArrayList = orderArrayList;

        // With any other layout manager no scroll listener is added and onLoadMore is never
        // triggered from here.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();

            recyclerView
                    .addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);

                            // Counts come from the layout manager, so the loading row is included
                            // in totalItemCount.
                            totalItemCount = linearLayoutManager.getItemCount();
                            lastVisibleItem = linearLayoutManager
                                    .findLastVisibleItemPosition();
                            // Example: with 10 rows and the last visible at 5, 10 <= 5 + 5 holds
                            // and the next page is requested.
                            if (!isLoading
                                    && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                // End has been reached
                                if (onLoadMoreListener != null) {
                                    onLoadMoreListener.onLoadMore();
                                }
                                // Set whether or not a listener exists; it stays true until
                                // setLoaded is called.
                                isLoading = true;
                            }
                        }
                    });
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Must be called once the requested page has been added, or no later page is requested.
     */
    public void setLoaded() {
        isLoading = false;
    }

    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
    }

    public void selectedItem() {
        // Rebinds every row, which re-runs the status switch and the image filling for each order.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View Layout = LayoutInflater.from(context).inflate(R.layout.layout_order_user, parent, false);
            return new OrderViewHolder(Layout);
        } else {
            View Layout = LayoutInflater.from(context).inflate(R.layout.layout_progress_bar, parent, false);
            return new ViewHolderLoading(Layout);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof OrderViewHolder) {
            OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
            Order order = orderArrayList.get(position);
            // Built as the order label, then "#", then the id, so id 42 gives the label followed
            // by "#42".
            orderViewHolder.mTxtOrderNum.setText(context.getString(R.string.order) + "#" + order.getId());
            // Count first, then a space, then the items label, e.g. 3 gives "3 " plus that label.
            orderViewHolder.mTxtItemCount.setText(order.getItem_count() + " " + context.getString(R.string.items));
            orderViewHolder.mTxtOrderTotal.setText(order.getAmount() + " " + context.getString(R.string.kdr));
            orderViewHolder.mTxtOrderDelivery.setText(order.getCreated_at());
            orderViewHolder.mTxtShopName.setText(order.getStore().getFull_name());

            // Every image of every product in the order is passed to the image layout, emptied
            // first, as a recycled row still holds another order's images. Products may be null
            // as a whole, but each product needs an item with a non-null image list.
            orderViewHolder.mImgOrder.removeAllViews();
            if (order.getProducts() != null) {
                for (OrderProduct product : order.getProducts()) {
                    // Each entry of the item's image list is cast to Image, so the list must hold
                    // only Image objects.
                    for (int i = 0; i < product.getItem().getImages().size() ; i++) {
                        orderViewHolder.mImgOrder.putImages(((Image) product.getItem().getImages().get(i)).getImage());
                    }
                }
            }


            // "1" and "2" show only the invoice button, "3" shows invoice, re-order and rate, and
            // "4" shows invoice and re-order. Any other status leaves the buttons as the recycled
            // holder last had them.
            switch (order.getStatus_id()) {
                case "1":
                    orderViewHolder.mBtnReOrder.setVisibility(View.GONE);
                    orderViewHolder.mBtnRate.setVisibility(View.GONE);
                    orderViewHolder.mBtnInvoice.setVisibility(View.VISIBLE);

                    break;
                case "2":
                    orderViewHolder.mBtnReOrder.setVisibility(View.GONE);
                    orderViewHolder.mBtnRate.setVisibility(View.GONE);
                    orderViewHolder.mBtnInvoice.setVisibility(View.VISIBLE);

                    break;

                case "3":
                    orderViewHolder.mBtnReOrder.setVisibility(View.VISIBLE);
                    orderViewHolder.mBtnRate.setVisibility(View.VISIBLE);
                    orderViewHolder.mBtnInvoice.setVisibility(View.VISIBLE);

                    break;
                case "4":
                    orderViewHolder.mBtnReOrder.setVisibility(View.VISIBLE);
                    orderViewHolder.mBtnRate.setVisibility(View.GONE);
                    orderViewHolder.mBtnInvoice.setVisibility(View.VISIBLE);

                    break;

            }
        } else {
            ((ViewHolderLoading) holder).progress.setIndeterminate(true);

        }

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return orderArrayList != null ? orderArrayList.size() : 0;
    }

    private Order getItem(int position) {
        return orderArrayList.get(position);
    }

    /**
     * Click listeners are set once, when the holder is created, and read the order at tap time
     * through getAdapterPosition. This keeps them correct after rows move or the holder is
     * rebound.
     */
    private class OrderViewHolder extends RecyclerView.ViewHolder {

        SmartImageViewLayout mImgOrder;
        TextView mTxtOrderNum, mTxtShopName, mTxtItemCount, mTxtOrderTotal, mOrderDelivery, mTxtOrderDelivery;
        ImageView mImgOpenDetails;
        TextView mBtnInvoice, mBtnReOrder, mBtnRate;

        private OrderViewHolder(View view) {
            super(view);
            mImgOrder = (SmartImageViewLayout) view.findViewById(R.id.img_order);
            mTxtOrderNum = (TextView) view.findViewById(R.id.txt_order_num);
            mTxtShopName = (TextView) view.findViewById(R.id.txt_shop_name);
            mTxtItemCount = (TextView) view.findViewById(R.id.txt_item_count);
            mTxtOrderTotal = (TextView) view.findViewById(R.id.txt_order_total);
            mOrderDelivery = (TextView) view.findViewById(R.id.order_delivery);
            mTxtOrderDelivery = (TextView) view.findViewById(R.id.txt_order_delivery);
            mImgOpenDetails = (ImageView) view.findViewById(R.id.img_open_details);
            mBtnInvoice = (TextView) view.findViewById(R.id.btn_invoice);
            mBtnReOrder = (TextView) view.findViewById(R.id.btn_reOrder);
            mBtnRate = (TextView) view.findViewById(R.id.btn_rate);

            // Action ids: 0 invoice, 4 open details, 3 rate, 6 re-order
            mBtnInvoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION (-1) is reported while the row is being removed or an update is
                    // pending; returning avoids calling get(-1) on the list.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick(view, 0, getAdapterPosition(), orderArrayList.get(getAdapterPosition()));
                }
            });

            // Tapping anywhere on the row and tapping the details arrow both send action 4.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick(view, 4, getAdapterPosition(), orderArrayList.get(getAdapterPosition()));
                }
            });
            mImgOpenDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick(view, 4, getAdapterPosition(), orderArrayList.get(getAdapterPosition()));
                }
            });

            mBtnRate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick(view, 3, getAdapterPosition(), orderArrayList.get(getAdapterPosition()));
                }
            });

            mBtnReOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick(view, 6, getAdapterPosition(), orderArrayList.get(getAdapterPosition()));
                }
            });


        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int viewId, int position, Order obj);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

}
