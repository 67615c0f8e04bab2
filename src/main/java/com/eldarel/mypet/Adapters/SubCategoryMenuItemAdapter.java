/*
 * Lists sub-categories as an icon plus a name, loading icons with Picasso. Taps go to a
 * CategorySectionAdapter.OnItemClickListener that is passed in at construction. Three handlers
 * report the same event. The whole-row handler is set once per holder and reads the item at tap
 * time. The icon and title handlers are set again on every bind and capture that bind's
 * SubCategory.
 */
package com.eldarel.mypet.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.mypet.Models.SubCategory;
import com.eldarel.mypet.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SubCategoryMenuItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SubCategory> categoryList;
    private Context context;
    /**
     * Passed in through the constructor instead of a setter, so it is already set when the first
     * holder is created.
     */
    private CategorySectionAdapter.OnItemClickListener onItemClickListener;

    public SubCategoryMenuItemAdapter(Context context, List<SubCategory> categoryList, CategorySectionAdapter.OnItemClickListener onItemClickListener) {
        this.context = context;
        this.categoryList = categoryList;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_sub_category_item, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int pos) {
        final CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        final SubCategory obj = categoryList.get(pos);
        Log.v("subCategory", "pos:" + pos);
        Log.v("subCategory", "subSize:" + categoryList.size());
        categoryViewHolder.txtTitle.setText(obj.getName());
        // There is no placeholder or fit(), so a recycled view shows its old icon until the new
        // one loads.
        Picasso.get().
                load(obj.getIcon()).
                into(categoryViewHolder.imgProduct);
        // Each bind replaces these handlers, so they always report the SubCategory currently
        // shown. The position is read from the holder when the tap happens.
        categoryViewHolder.imgProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v, categoryViewHolder.getAdapterPosition(),
                        obj);
            }
        });
        categoryViewHolder.txtTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v, categoryViewHolder.getAdapterPosition(),
                        obj);
            }
        });

    }

    @Override
    public int getItemCount() {
        if (categoryList != null) {
            return categoryList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // There is only one row layout, so every position uses type 0.
        return 0;
    }

    private class CategoryViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView imgProduct;
        TextView txtTitle;

        private CategoryViewHolder(View itemView) {
            super(itemView);
            imgProduct = itemView.findViewById(R.id.img_product);
            txtTitle = itemView.findViewById(R.id.txt_title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores taps while the row has no adapter position, because indexing the
                    // list with NO_POSITION would fail.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick(view, getAdapterPosition(),
                            categoryList.get(getAdapterPosition()));
                }
            });
        }
    }
}
