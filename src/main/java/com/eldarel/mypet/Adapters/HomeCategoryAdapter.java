/*
 * Lists categories in a RecyclerView, where a null entry is drawn as an all-categories tile
 * instead of a category row. Category rows show the name and the icon, or a placeholder when the
 * icon is missing. Both kinds of row send taps through one listener with the tapped position and
 * entry, so a tap on the all tile passes a null category. The listener must be set before any row
 * can be tapped.
 */
package com.eldarel.mypet.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Strings;
import com.eldarel.mypet.Models.Category;
import com.eldarel.mypet.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HomeCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_ALL = 1;

    private OnItemClickListener onItemClickListener;
    private Context context;
    /**
     * May contain null entries, which become all tiles; a null list makes getItemCount report
     * zero.
     */
    private List<Category> categoryList;

    public HomeCategoryAdapter(Context context, List<Category> categoryList) {
        this.context = context;
        this.categoryList = categoryList;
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
        // A null entry selects the all-categories layout; any other entry selects the category
        // row.
        return categoryList.get(position) == null ? VIEW_TYPE_ALL : VIEW_TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(context).inflate(R.layout.layout_category, parent, false);
            vh = new CategoryViewHolder(v);
        } else {
            View v1 = LayoutInflater.from(context).inflate(R.layout.layout_home_all_cat, parent, false);
            vh = new AllCatViewHolder(v1);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // All-tile holders need no binding, since their layout shows no data from the list.
        if (holder instanceof CategoryViewHolder) {
            Category cat = categoryList.get(position);
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            categoryViewHolder.txt_cat_name.setText(cat.getName());

            // A null or empty icon string loads the placeholder drawable, which also clears an
            // icon left in a reused row.
            if (!Strings.isNullOrEmpty(cat.getIcon())) {
                Picasso.get()
                        .load(cat.getIcon())
                        .fit()
                        .into(categoryViewHolder.img_cat);
            } else {
                Picasso.get().load(R.drawable.place_holder).fit().into(categoryViewHolder.img_cat);
            }

        }
    }

    @Override
    public int getItemCount() {
        return categoryList != null ? categoryList.size() : 0;
    }

    /**
     * obj is null when the tap came from the all-categories tile.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position, Category obj);
    }

    private class AllCatViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout all_cat;

        private AllCatViewHolder(View itemView) {
            super(itemView);
            all_cat = itemView.findViewById(R.id.all_cat);

            // The inner layout and the whole row each get the same handler, so a tap anywhere on
            // the tile reports the same position.
            all_cat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The entry read here is null, because this holder is only created for null
                    // list entries.
                    onItemClickListener.onItemClick(v,  getAdapterPosition(), categoryList.get(getAdapterPosition()));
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

    private class CategoryViewHolder extends RecyclerView.ViewHolder {
        private ImageView img_cat;
        private TextView txt_cat_name;
        private RelativeLayout relative;

        private CategoryViewHolder(View itemView) {
            super(itemView);
            this.txt_cat_name = itemView.findViewById(R.id.txt_cat_name);
            this.img_cat = itemView.findViewById(R.id.img_cat);
            this.relative = itemView.findViewById(R.id.relative);

            // As in the all tile, the inner layout and the row report the same callback, with the
            // position read when the tap happens.
            relative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick(v, getAdapterPosition(), categoryList.get(getAdapterPosition()));
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps while the holder has no adapter position, for example during a
                    // removal animation.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick(v, getAdapterPosition(), categoryList.get(getAdapterPosition()));
                }
            });
        }
    }
}
