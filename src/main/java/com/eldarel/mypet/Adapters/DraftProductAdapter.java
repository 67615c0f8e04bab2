/*
 * Lists products, each with its name, price, sold count, type, first image and a review mark. A
 * null entry in the list becomes a progress-bar row. Taps on a row and on its publish, edit and
 * delete controls go to one listener with an action code, the position and the Product. A scroll
 * listener added in the constructor calls onLoadMore near the end of the list, and isLoading
 * blocks further calls until setLoaded is called.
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

public class DraftProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<Product> productList;
    private OnItemClickListener onItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    private static final int VIEW_TYPE_LOADING = 1;
    private static final int VIEW_TYPE_ITEM = 0;
    /**
     * visibleThreshold is how many rows before the end of the list a load starts. The other two
     * counts are refreshed on every scroll event.
     */
    private int totalItemCount, lastVisibleItem, visibleThreshold = 5;
    private boolean isLoading;

    public DraftProductAdapter(Context context, ArrayList<Product> productList, RecyclerView recyclerView) {
        this.context = context;
        this.productList = productList;
        // The scroll listener is attached only when the RecyclerView already has a
        // LinearLayoutManager, so the layout manager has to be set before this adapter is
        // constructed.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView,
                                       int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager
                            .findLastVisibleItemPosition();
                    // For example, with 12 rows and row 7 last visible, 12 <= 7 + 5, so a load
                    // fires. With row 6 last visible, 12 > 11, and nothing happens.
                    if (!isLoading
                            && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        // This is set even when no listener is registered, so load-more stays off
                        // until setLoaded is called.
                        isLoading = true;
                    }
                }
            });
        }


    }
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.onItemClickListener = mOnItemClickListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.onLoadMoreListener = mOnLoadMoreListener;
    }
    public void setLoaded() {
        isLoading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry stands for the loading row. For example, ten products followed by null show
        // ten product rows and then one progress bar.
        return productList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The only other type getItemViewType returns is VIEW_TYPE_LOADING, which gets the
        // progress-bar layout.
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_draft_product
                    , parent, false);
            return new ProductViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_progress_bar
                    , parent, false);
            return new ViewHolderLoading(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Loading holders are not ProductViewHolder, so null entries never reach the product
        // fields below.
        if (holder instanceof ProductViewHolder){
            ProductViewHolder productHolder =(ProductViewHolder) holder;
            Product product = productList.get(position);
            productHolder.txtProductName.setText(product.getName());
            // Resource strings are appended to the numbers. For example, price 15 and count 3 give
            // "15 " plus the kdr string, and "( +3 " plus the sold string plus " )".
            productHolder.txtProductPrice.setText(product.getPrice() + " " + context.getString(R.string.kdr));
            productHolder.txtProductSold.setText("( +"+ product.getCount_solid()+" "+ context.getString(R.string.sold) + " )");
            productHolder.txtProductType.setText(product.getItem_type());

            // The placeholder is used when the image list is null or empty, or when the first
            // image's URL is null or empty. fit() scales the picture to the size of the image
            // view.
            if(product.getImages() != null && product.getImages().size() > 0){
                if ( product.getImages() != null &&!Strings.isNullOrEmpty(product.getImages().get(0).getImage())) {
                    Picasso.get().load(product.getImages().get(0).getImage()).fit().into(productHolder.imgProduct);

                } else {
                    Picasso.get().load(R.drawable.place_holder).fit().into(productHolder.imgProduct);
                }
            }else {
                Picasso.get().load(R.drawable.place_holder).fit().into(productHolder.imgProduct);
            }

            // An approved value of 1 hides the review mark, and any other value shows it.
            if (product.getApproved()==1){
              productHolder.img_review.setVisibility(View.GONE);
            }else {
              productHolder.img_review.setVisibility(View.VISIBLE);

            }

        }else {
            ((ViewHolderLoading) holder).progress.setIndeterminate(true);
        }


    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if(productList != null){
            return productList.size();
        }
        return 0;
    }
    private Product getItem(int position) {
        return productList.get(position);
    }

    private class ProductViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView imgProduct;
        TextView txtProductName;
        TextView txtProductType;
        TextView txtProductPrice;
        TextView txtProductSold;
        TextView btn_edit;
        ImageView img_publish,img_delete,img_review;

        private ProductViewHolder(View view) {
            super(view);
            imgProduct =  view.findViewById(R.id.img_product);
            txtProductName =  view.findViewById(R.id.txt_product_name);
            txtProductType = (TextView) view.findViewById(R.id.txt_product_type);
            txtProductPrice = view.findViewById(R.id.txt_product_price);
            txtProductSold = view.findViewById(R.id.txt_product_sold);
            btn_edit = view.findViewById(R.id.btn_edit);
            img_publish = view.findViewById(R.id.img_publish);
            img_delete = view.findViewById(R.id.img_delete);
            img_review = view.findViewById(R.id.img_review);

            // action codes: 6 details, 8 publish, 7 edit, 10 delete
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps during a pending layout or a removal are dropped, so productList.get is
                    // never called with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick( v,
                            6
                            ,getAdapterPosition(), productList.get(getAdapterPosition()));
                }
            });
            img_publish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick( v,
                                8
                            ,getAdapterPosition(), productList.get(getAdapterPosition()));
                }
            });
            btn_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick( v,
                            7
                            ,getAdapterPosition(), productList.get(getAdapterPosition()));
                }
            });
            img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick( v,
                            10
                            ,getAdapterPosition(), productList.get(getAdapterPosition()));
                }
            });




        }

    }
    /**
     * Called from the scroll listener at most once between calls to setLoaded.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        /**
         * status is the action code of the tapped control, and pos is the adapter position at the
         * time of the tap.
         */
        void onItemClick(View view, int status,int pos, Product product);
    }
}
