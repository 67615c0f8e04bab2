/*
 * Shows a seller's orders as a paged list. Each non-null Order becomes an order row, and a null
 * entry becomes a progress-bar row, so a caller can append null while a page loads. A scroll
 * listener fitted in the constructor calls the load-more listener once the last visible row is
 * within five of the end. It then stays quiet until setLoaded is called. Each order row shows the
 * id, item count, total, creation time, store name and every product image, plus one action button
 * chosen by the status id. Taps reach one item listener as an action code together with the row's
 * Order.
 */
package com.eldarel.mypet.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.mypet.Models.Order;
import com.eldarel.mypet.Models.OrderProduct;
import com.eldarel.mypet.R;
import com.teleclinic.bulent.smartimageview.SmartImageViewLayout;

import java.util.ArrayList;

public class OrdersSellerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<Order> orderArrayList;
    private OnItemClickListener onItemClickListener;
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Set when a load is triggered and cleared only by setLoaded. Until setLoaded is called after
     * a page arrives, no further onLoadMore fires, however far the list is scrolled.
     */
    private boolean isLoading;
    private int lastVisibleItem, totalItemCount;
    /**
     * Number of rows from the end at which the scroll check in the constructor asks for the next
     * page.
     */
    private int visibleThreshold = 5;


    // set interface to listener
    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.onLoadMoreListener = mOnLoadMoreListener;
    }

    /**
     * Re-arms the scroll check. Without this call, scrolling never asks for another page.
     */
    public void setLoaded() {
        isLoading = false;
    }

    public OrdersSellerAdapter(Context context, ArrayList<Order> orderArrayList, RecyclerView recyclerView) {
        this.context = context;
        this.orderArrayList = orderArrayList;

        // Load-more only works with a LinearLayoutManager or a subclass of it. Any other layout
        // manager gets no scroll listener, so onLoadMore never fires.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                    // Example: with 20 rows and row 15 the last visible, 20 <= 15 + 5 holds, so a
                    // load starts. The flag is set even when no listener is attached, which stops
                    // the check from firing again on every later scroll event.
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {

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

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the loading row. onCreateViewHolder gives it the progress layout, and
        // onBindViewHolder only sets that row indeterminate.
        return orderArrayList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
    }


    @SuppressLint("NotifyDataSetChanged")
    public void selectedItem() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than VIEW_TYPE_ITEM inflates the progress-bar row.
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_order_seller, parent, false);
            return new OrderViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_progress_bar, parent, false);
            return new ViewHolderLoading(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrderViewHolder) {
            OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
            Order order = orderArrayList.get(position);

            // Values are joined straight into the text: the order label string, then "#", then the
            // id, so an id of 12 ends in "#12".
            orderViewHolder.txtOrderNum.setText(context.getString(R.string.order) + "#" + order.getId());
            orderViewHolder.txtItemCount.setText(order.getItem_count() + " " + context.getString(R.string.items));
            // The amount is shown as stored, followed by the currency string, with no rounding or
            // formatting.
            orderViewHolder.txtOrderTotal.setText(order.getAmount() + " " + context.getString(R.string.kdr));
            orderViewHolder.txtOrderDelivery.setText(order.getCreated_at());
            orderViewHolder.txtShopName.setText(order.getStore().getStore_name());

            // Every image of every product goes into the one image layout, emptied first, as a
            // recycled row still holds another order's images. A null product list, item or
            // image list is skipped.
            orderViewHolder.imgOrder.removeAllViews();
            if (order.getProducts() != null) {
                for (OrderProduct orderProduct : order.getProducts()) {
                    if (orderProduct.getItem() != null) {
                        if (orderProduct.getItem().getImages() != null) {
                            for (int k = 0; k < orderProduct.getItem().getImages().size(); k++) {
                                orderViewHolder.imgOrder.putImages(orderProduct.getItem().getImages().get(k).getImage());

                            }
                        }
                    }
                }
            }


            // The status picks which single action button shows: "1" accept, "2" the accepted
            // button, "3" rate, "4" none. Any other status leaves the three buttons as the
            // recycled row last had them.
            switch (order.getStatus_id()) {
                case "1":
                    orderViewHolder.btnAcceptOrder.setVisibility(View.VISIBLE);
                    orderViewHolder.btn_accepted_order.setVisibility(View.GONE);
                    orderViewHolder.btnRate.setVisibility(View.GONE);
                    break;
                case "2":
                    orderViewHolder.btnAcceptOrder.setVisibility(View.GONE);
                    orderViewHolder.btn_accepted_order.setVisibility(View.VISIBLE);
                    orderViewHolder.btnRate.setVisibility(View.GONE);

                    break;

                case "3":
                    orderViewHolder.btnAcceptOrder.setVisibility(View.GONE);
                    orderViewHolder.btn_accepted_order.setVisibility(View.GONE);
                    orderViewHolder.btnRate.setVisibility(View.VISIBLE);
                    break;

                case "4":
                    orderViewHolder.btnAcceptOrder.setVisibility(View.GONE);
                    orderViewHolder.btn_accepted_order.setVisibility(View.GONE);
                    orderViewHolder.btnRate.setVisibility(View.GONE);
                    break;
            }

        } else {
            ((ViewHolderLoading) holder).progress.setIndeterminate(true);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        if (orderArrayList != null) {
            return orderArrayList.size();
        } else {
            return 0;
        }
    }


    private Order getItem(int position) {
        return orderArrayList.get(position);
    }

    /**
     * Holds one order row's views and wires every tappable view to onItemClickListener, which must
     * be set before the first tap.
     */
    private class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView btnInvoice;
        TextView btnAcceptOrder;
        TextView btnRate;
        TextView btn_accepted_order;
        TextView orderDelivery;
        ImageView img_open_details;

        SmartImageViewLayout imgOrder;
        TextView txtOrderNum;
        TextView txtShopName;
        TextView txtItemCount;
        TextView txtOrderTotal;
        TextView txtOrderDelivery;

        private OrderViewHolder(@NonNull View itemView) {
            super(itemView);

            imgOrder = itemView.findViewById(R.id.img_order);
            txtOrderNum = itemView.findViewById(R.id.txt_order_num);
            txtShopName = itemView.findViewById(R.id.txt_shop_name);
            txtItemCount = itemView.findViewById(R.id.txt_item_count);
            txtOrderTotal = itemView.findViewById(R.id.txt_order_total);
            orderDelivery = itemView.findViewById(R.id.order_delivery);
            txtOrderDelivery = itemView.findViewById(R.id.txt_order_delivery);
            btnInvoice = itemView.findViewById(R.id.btn_invoice);

            btnAcceptOrder = itemView.findViewById(R.id.btn_accept_order);
            btnRate = itemView.findViewById(R.id.btn_rate);
            btn_accepted_order = itemView.findViewById(R.id.btn_accepted_order);
            img_open_details = itemView.findViewById(R.id.img_open_details);

            // Each handler ignores taps on a row that has no adapter position, such as one being
            // removed. Otherwise it passes an action code in the listener's position argument: 0
            // invoice, 1 accept, 2 accepted, 3 rate, 4 the whole row or the details icon.
            btnInvoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick(v, 0, getAdapterPosition(), orderArrayList.get(getAdapterPosition()));
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick(v, 4, getAdapterPosition(), orderArrayList.get(getAdapterPosition()));
                }
            });

            img_open_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick(v, 4, getAdapterPosition(), orderArrayList.get(getAdapterPosition()));
                }
            });

            btnRate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick(v, 3, getAdapterPosition(), orderArrayList.get(getAdapterPosition()));
                }
            });

            btnAcceptOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick(v, 1, getAdapterPosition(), orderArrayList.get(getAdapterPosition()));
                }
            });

            btn_accepted_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick(v, 2, getAdapterPosition(), orderArrayList.get(getAdapterPosition()));
                }
            });
        }
    }

    /**
     * The second argument carries the action code, not a list index. layoutPosition holds the
     * adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, int layoutPosition, Order order);
    }

    /**
     * Fired by the scroll listener when the next page is due. setLoaded must be called before
     * another one can fire.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
