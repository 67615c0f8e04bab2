/*
 * Renders expandable groups with the ExpandableRecyclerViewAdapter base class. Each header is a
 * CategoryGroup bound by CategoryViewHolder, and each child is a CatProduct bound by
 * ProductViewHolder. No context is passed in: it is taken from the parent view when a child holder
 * is created. That context and the click listener are then handed to ProductViewHolder.bind, which
 * wires the child's clicks.
 */
package com.eldarel.mypet.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldarel.mypet.General.CategoryGroup;
import com.eldarel.mypet.General.CategoryViewHolder;
import com.eldarel.mypet.General.ProductViewHolder;
import com.eldarel.mypet.Models.CatProduct;
import com.eldarel.mypet.R;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class CatProductAdapter extends ExpandableRecyclerViewAdapter<CategoryViewHolder, ProductViewHolder> {

    private Context context;
    private OnItemClickListener onItemClickListener;

    /**
     * The groups list is passed to the base class, which tracks expansion and turns group and
     * child indexes into flat positions.
     */
    public CatProductAdapter(List<? extends ExpandableGroup> groups) {
        super(groups);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public CategoryViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cat_product_header, parent, false);
        return new CategoryViewHolder(v);
    }


    @Override
    public ProductViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cat_product_item, parent, false);
        // The context is captured here because a child holder is always created before any child
        // is bound, so bind receives a non-null context.
        context = parent.getContext();
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(ProductViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {

        // childIndex counts within the group, not the flat list; the group's items are expected to
        // be CatProduct.
        CatProduct catProduct = (CatProduct) group.getItems().get(childIndex);

        holder.bind(catProduct, context, onItemClickListener);
    }

    @Override
    public void onBindGroupViewHolder(CategoryViewHolder holder, int flatPosition, ExpandableGroup group) {

        // Every group passed in is expected to be a CategoryGroup, since the header holder binds
        // only that type.
        holder.bind((CategoryGroup) group);


    }

    public interface OnItemClickListener {
        void onItemClick(View view, int id, int pos, CatProduct catProduct);
    }


}
