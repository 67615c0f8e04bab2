/*
 * Shows a paged list of products in a RecyclerView and asks the host for more data as the user
 * nears the end. A null entry in the list is drawn as a progress row. The constructor adds a
 * scroll listener only when the RecyclerView already has a LinearLayoutManager. That listener
 * calls the load-more callback and sets isLoading, and the host must call setLoaded once the next
 * page is in, or no further page is requested. Product rows send taps on the row and on the
 * publish, edit and delete views to one click listener, each with its own action code from 0 to 3.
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

import com.google.common.base.Strings;
import com.eldarel.mypet.Models.Product;
import com.eldarel.mypet.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DraftServicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;

    private OnLoadMoreListener onLoadMoreListener;
    /**
     * True from the moment a page is requested until setLoaded is called; while true, the scroll
     * listener requests nothing more.
     */
    private boolean isLoading;
    /**
     * How close the last visible position may come to the end of the list before the next page is
     * requested.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem;
    private int totalItemCount;

    private OnItemClickListener onItemClickListener;
    private Context context;
    /**
     * Held by reference from the caller; null elements mark progress rows, and a null list makes
     * getItemCount report zero.
     */
    private ArrayList<Product> servicesList;

    public DraftServicesAdapter(Context context, ArrayList<Product> servicesList, RecyclerView recyclerView) {
        this.context = context;
        this.servicesList = servicesList;

        // The layout manager must be set before this adapter is built; with any other manager no
        // scroll listener is added and onLoadMore is never called.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Recomputed on every scroll event, including upward scrolls. Example: with 20
                    // items and last visible position 15, 20 <= 15 + 5, so a page is requested; at
                    // position 14, 20 <= 19 fails and nothing happens.
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                    // Request the next page once the last visible item is near the end of the list
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }

                        // Set even when no listener is registered, so a listener attached later is
                        // not called until setLoaded re-arms the check.
                        isLoading = true;
                    }
                }
            });
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.onLoadMoreListener = loadMoreListener;
    }

    /**
     * Re-arms the scroll check; call it after the requested page has been added, including when
     * loading fails, or paging stops.
     */
    public void setLoaded() {
        isLoading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries, which the host can append while a page loads, become progress rows; every
        // other entry is a product row.
        return servicesList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;

        if (viewType == VIEW_TYPE_ITEM) {
            View v1 = LayoutInflater.from(context).inflate(R.layout.layout_draft_services, parent, false);
            vh = new ProductViewHolder(v1);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.layout_progress_bar, parent, false);
            vh = new ViewHolderLoading(v);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder's class; any holder that is not a product holder is treated as a
        // loading holder.
        if (holder instanceof ProductViewHolder) {
            ProductViewHolder productViewHolder = (ProductViewHolder) holder;

            Product model = servicesList.get(position);

            productViewHolder.txtServiceName.setText(model.getName());
            // The price is followed by a space and the kdr string resource, so a price of 12 shows
            // as "12 " plus that text.
            productViewHolder.txtPrice.setText(model.getPrice() + " " + context.getString(R.string.kdr));
            // A count of 3 shows as "( +3 ", then the sold string resource, then " )".
            productViewHolder.txtProductSold.setText("( +" + model.getCount_solid() + " " + context.getString(R.string.sold) + " )");
            productViewHolder.txtServiceDesc.setText(model.getDescription());

            // Uses the first image only. It falls back to the placeholder drawable when the image
            // list is null or empty, or when the first URL is null or empty. Loading the
            // placeholder also replaces any image left in a reused row.
            if (model.getImages() != null && model.getImages().size() > 0 && !Strings.isNullOrEmpty(model.getImages().get(0).getImage())) {
                Picasso.get()
                        .load(model.getImages().get(0).getImage())
                        .fit()
                        .into(productViewHolder.imgService);
            } else {
                Picasso.get().load(R.drawable.place_holder).fit().into(productViewHolder.imgService);
            }

            // Only the value 1 hides the review icon; any other value shows it. Both branches are
            // needed because a reused holder keeps its earlier visibility.
            if (model.getApproved() == 1) {
                productViewHolder.img_review.setVisibility(View.GONE);
            } else {
                productViewHolder.img_review.setVisibility(View.VISIBLE);
            }
        } else {
            ((ViewHolderLoading) holder).progress.setIndeterminate(true);
        }
    }

    private Product getItem(int position) {
        return servicesList.get(position);
    }

    @Override
    public int getItemCount() {
        return servicesList != null ? servicesList.size() : 0;
    }

    /**
     * action_type is 0 for a tap on the row, 1 for publish, 2 for edit and 3 for delete.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int action_type, int position, Product obj);
    }

    /**
     * Called from the scroll listener at most once between calls to setLoaded.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private class ProductViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView imgService;
        TextView txtServiceName;
        TextView txtServiceDesc;
        TextView txtPrice;
        TextView txtProductSold;
        TextView btnEdit;
        ImageView img_publish;
        ImageView img_delete;
        ImageView img_review;

        private ProductViewHolder(View itemView) {
            super(itemView);
            this.imgService = (RoundedImageView) itemView.findViewById(R.id.img_service);
            this.txtServiceName = (TextView) itemView.findViewById(R.id.txt_service_name);
            this.txtServiceDesc = (TextView) itemView.findViewById(R.id.txt_service_desc);
            this.txtPrice = (TextView) itemView.findViewById(R.id.txt_price);
            this.txtProductSold = (TextView) itemView.findViewById(R.id.txt_product_sold);
            this.btnEdit = (TextView) itemView.findViewById(R.id.btn_edit);
            this.img_publish = (ImageView) itemView.findViewById(R.id.img_publish);
            this.img_delete = (ImageView) itemView.findViewById(R.id.img_delete);
            this.img_review = (ImageView) itemView.findViewById(R.id.img_review);

            // Each handler reads the adapter position when the tap happens and ignores taps while
            // the holder has no position, as during a removal. The listener must be set before
            // rows can be tapped.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // A row tap reports VIEW_TYPE_ITEM, which is 0.
                    onItemClickListener.onItemClick(v, VIEW_TYPE_ITEM, getAdapterPosition(), servicesList.get(getAdapterPosition()));
                }
            });

            img_publish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick(v, 1, getAdapterPosition(), servicesList.get(getAdapterPosition()));
                }
            });

            btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick(v, 2, getAdapterPosition(), servicesList.get(getAdapterPosition()));
                }
            });

            img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick(v, 3, getAdapterPosition(), servicesList.get(getAdapterPosition()));
                }
            });
        }
    }
}
