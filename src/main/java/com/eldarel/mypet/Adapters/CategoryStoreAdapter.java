/*
 * Lists stores, each held as a User, showing the store name, the store's pet names joined by
 * commas and the store icon loaded by Picasso. Tapping the row or its browse text calls the same
 * listener with the row's position and User, and the View argument tells the two taps apart. Both
 * click handlers call the listener directly, so setOnItemClickListener has to be called before
 * rows can be tapped.
 */
package com.eldarel.mypet.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.mypet.Models.User;
import com.eldarel.mypet.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CategoryStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<User> categoryList;
    private OnItemClickListener onItemClickListener;

    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
    }

    public CategoryStoreAdapter(Context context, List<User> categoryList) {
        this.context = context;
        this.categoryList = categoryList;

    }
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.onItemClickListener = mOnItemClickListener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_store_cat_item,parent,false);
        return new CategoryViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        User category = categoryList.get(position);
        CategoryViewHolder catHolder = (CategoryViewHolder) holder;
        catHolder.txtName.setText(category.getStore_info().getStore_name());
        // A comma goes only between names. Pets named Cat and Dog give "Cat,Dog", one pet gives
        // just its name, and no pets give an empty text.
        StringBuilder type= new StringBuilder();
        for (int i=0;i<category.getStore_pets().size();i++){
            type.append(category.getStore_pets().get(i).getName());
            if(!(i==category.getStore_pets().size()-1)) {
                type.append(",");
            }
        }
        catHolder.txtType.setText(type.toString());
        // Picasso loads the icon in the background and sets it into the circle image when it
        // arrives.
        Picasso.get().load(category.getStore_info().getIcon()).into(catHolder.catImg);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if(categoryList != null){
            return categoryList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one layout, so a single view type is enough.
        return 0;
    }

    private class CategoryViewHolder extends RecyclerView.ViewHolder {
        CircleImageView catImg;
        TextView txtName, txtType;
        TextView txtBrowseService;
        private CategoryViewHolder(View view) {
            super(view);
            catImg =  view.findViewById(R.id.cat_img);
            txtName = (TextView) view.findViewById(R.id.txt_name);
            txtType = (TextView) view.findViewById(R.id.txt_type);
            txtBrowseService = view.findViewById(R.id.txt_browse_service);
            txtBrowseService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION while a row is being removed or
                    // before layout catches up with a data change. The tap is dropped then, so
                    // categoryList.get is never called with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick(v,getAdapterPosition(),categoryList.get(getAdapterPosition()));
                }
            });
            // A tap on the whole row reports the same position and User as a tap on the browse
            // text. Only the View argument differs.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick(v, getAdapterPosition(),categoryList.get(getAdapterPosition()));
                }
            });

        }

    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position, User category);
    }
}
