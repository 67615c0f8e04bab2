/*
 * Lists stores, given as User objects, with the store name, a comma-joined list of store pet names
 * and the store icon, and loads more items as the user scrolls. A null entry in the list stands
 * for a loading row with an indeterminate progress bar. The constructor adds a scroll listener,
 * but only when the RecyclerView already has a LinearLayoutManager. That listener calls onLoadMore
 * when the last visible row comes within visibleThreshold of the end, then marks loading until the
 * caller calls setLoaded. Taps on a row or on its browse text report the position and the store.
 */
package com.eldarel.mypet.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.mypet.Models.User;
import com.eldarel.mypet.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CategoryMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;
    private List<User> categoryList;
    private Context context;
    private boolean isLoading;
    /**
     * Example: with 20 items and the last visible position at 15, 20 <= 15 + 5, so loading starts;
     * at position 14 it does not.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    private OnLoadMoreListener onLoadMoreListener;
    private OnItemClickListener onItemClickListener;


    /**
     * The layout manager must be set on the RecyclerView before this constructor runs, or no
     * scroll listener is added and onLoadMore is never called.
     */
    public CategoryMenuAdapter(Context context, List<User> mList, RecyclerView recyclerView) {
        this.context = context;
        this.categoryList = mList;

        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // The isLoading flag stops repeated calls while scrolling, since every scroll
                    // event inside the threshold would otherwise request more.
                    if (!isLoading && (totalItemCount <= (lastVisibleItem + visibleThreshold))) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        // The flag is set even when no load-more listener is registered, so
                        // loading stays off until setLoaded is called.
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
     * The caller calls this once new items are added, so the next scroll near the end can request
     * more again.
     */
    public void setLoaded() {
        isLoading = false;
    }


    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry selects the loading row, which is how the progress bar is placed at the end
        // of the list.
        return (categoryList.get(position) == null) ? (VIEW_TYPE_LOADING) : VIEW_TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_cat_item, parent, false);
            return new CategoryViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_progress_bar, parent, false);
            return new ViewHolderLoading(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof CategoryViewHolder) {
            User store = categoryList.get(position);
            CategoryViewHolder vItem = (CategoryViewHolder) holder;
            vItem.txtName.setText(store.getStore_info().getStore_name());

            StringBuilder types = new StringBuilder();

            // Pet names are joined with commas and no trailing comma, e.g. "Cat" and "Dog" give
            // "Cat,Dog"; an empty list gives empty text.
            for (int i = 0; i < store.getStore_pets().size(); i++) {
                types.append(store.getStore_pets().get(i).getName());
                if (i != (store.getStore_pets().size() - 1)) {
                    types.append(",");
                }
            }

            vItem.txtType.setText(types.toString());
            Picasso.get().load(store.getStore_info().getIcon()).into(vItem.catImg);
        } else {
            ViewHolderLoading viewHolderLoading = (ViewHolderLoading) holder;
            // Loading rows have no data to bind; the bar is only set to indeterminate.
            viewHolderLoading.progress.setIndeterminate(true);
        }

    }

    @Override
    public int getItemCount() {

        if (categoryList != null) {
            return categoryList.size();
        } else {
            return 0;
        }
    }

    private class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView txtName, txtType, txtBrowseService;
        CircleImageView catImg;

        private CategoryViewHolder(View itemView) {
            super(itemView);

            catImg = itemView.findViewById(R.id.cat_img);
            txtName = itemView.findViewById(R.id.txt_name);
            txtType = itemView.findViewById(R.id.txt_type);
            txtBrowseService = itemView.findViewById(R.id.txt_browse_service);
            // The browse text and the whole row send the same callback, so the listener cannot
            // tell which was tapped.
            txtBrowseService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION appears while a row is being removed or laid out, and returning
                    // avoids reading the list at -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick(v, getAdapterPosition(), categoryList.get(getAdapterPosition()));
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick(v, getAdapterPosition(), categoryList.get(getAdapterPosition()));
                }
            });


        }

    }

    /**
     * Receives the tapped view, its adapter position and the store at that position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, User store);
    }

    /**
     * Called from the scroll listener when more items should be fetched; the caller ends each load
     * with setLoaded.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
