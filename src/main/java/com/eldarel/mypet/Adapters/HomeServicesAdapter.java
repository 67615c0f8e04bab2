/*
 * Shows service products as home-screen tiles with the first image and the price. When a service
 * has a discount, the tile shows the reduced price and the original price struck through. Taps go
 * to the registered listener with action code 0, the position and the product, and that listener
 * must be set before tiles can be tapped.
 */
package com.eldarel.mypet.Adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Strings;
import com.eldarel.mypet.Models.Product;
import com.eldarel.mypet.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HomeServicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener onItemClickListener;
    private Context context;
    /**
     * Held by reference; a null list means zero tiles.
     */
    private ArrayList<Product> mList;

    public HomeServicesAdapter(Context context, ArrayList<Product> mList) {
        this.context = context;
        this.mList = mList;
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

        View v = LayoutInflater.from(context).inflate(R.layout.layout_home_items, parent, false);
        vh = new HomeProductViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeProductViewHolder viewHolder = (HomeProductViewHolder) holder;
        Product model = mList.get(position);

        // Falls back to the placeholder drawable when there is no image list, the list is empty,
        // or the first URL is null or empty; loading it also clears an image from a reused tile.
        if (model.getImages() != null && model.getImages().size() > 0 && !Strings.isNullOrEmpty(model.getImages().get(0).getImage())) {
            Picasso.get()
                    .load(model.getImages().get(0).getImage())
                    .fit()
                    .into(viewHolder.imgProduct);
        } else {
            Picasso.get()
                    .load(R.drawable.place_holder)
                    .fit()
                    .into(viewHolder.imgProduct);
        }

        if (model.getDiscount() != null) {
            // The price is cast to double and the discount string is parsed, so a non-numeric
            // discount throws NumberFormatException. Example: price 50 and discount "5" show 45.0
            // followed by the kdr string.
            viewHolder.txtPrice.setText(((double) model.getPrice() - Double.parseDouble(model.getDiscount())) + " " + context.getString(R.string.kdr));
            viewHolder.txtOldPrice.setText(model.getPrice() + " " + context.getString(R.string.kdr));
            // ORing in the strike flag keeps any paint flags already set on the old-price view.
            viewHolder.txtOldPrice.setPaintFlags(viewHolder.txtOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            viewHolder.txtPrice.setText(model.getPrice() + " " + context.getString(R.string.kdr));
            // Without a discount, only the plain price is shown and the old-price view is hidden.
            viewHolder.txtOldPrice.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every position its own view type, so holders are only
        // reused for the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public interface OnItemClickListener {
        /**
         * action_type is always 0 from this adapter.
         */
        void onItemClick(View v, int action_type, int position, Product obj);
    }

    private class HomeProductViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView imgProduct;
        TextView txtPrice;
        TextView txtOldPrice;

        private HomeProductViewHolder(View itemView) {
            super(itemView);
            this.imgProduct = (RoundedImageView) itemView.findViewById(R.id.img_product);
            this.txtPrice = (TextView) itemView.findViewById(R.id.txt_price);
            this.txtOldPrice = (TextView) itemView.findViewById(R.id.txt_old_price);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that arrive while the holder has no adapter position are dropped;
                    // otherwise the position is read at tap time.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick(v, 0, getAdapterPosition(), mList.get(getAdapterPosition()));
                }
            });
        }
    }
}
