/*
 * Shows products as home-screen tiles with the first image and the price. When a product has a
 * discount, the tile shows the discounted price and the original price struck through. Each tap
 * passes action code 0, the position and the product to the registered listener, which must be set
 * before a tile can be tapped.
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

public class HomeProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener onItemClickListener;
    private Context context;
    /**
     * Held by reference; a null list makes getItemCount report zero.
     */
    private ArrayList<Product> mList;

    public HomeProductAdapter(Context context, ArrayList<Product> mList) {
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

        // Only the first image is used; a null or empty list, or a null or empty first URL, loads
        // the placeholder, which also replaces an image left in a reused tile.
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

        // The discount is a string parsed as a number, so a non-numeric value throws. Example:
        // price 100 and discount "20" show 100 - 20 as the price, with 100 struck through.
        if (model.getDiscount() != null) {
            // The result is a double, so 100 - 20 shows as 80.0 followed by the kdr string.
            viewHolder.txtPrice.setText((model.getPrice() - Double.parseDouble(model.getDiscount())) + " " + context.getString(R.string.kdr));
            viewHolder.txtOldPrice.setText(model.getPrice() + " " + context.getString(R.string.kdr));
            // The strike flag is ORed into the existing paint flags, so flags already set on the
            // text view are kept.
            viewHolder.txtOldPrice.setPaintFlags(viewHolder.txtOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            viewHolder.txtPrice.setText(model.getPrice() + " " + context.getString(R.string.kdr));
            // Without a discount, only the current price is shown and the old-price view is
            // hidden.
            viewHolder.txtOldPrice.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the position it was
        // first built for.
        return position;
    }

    /**
     * This adapter always sends 0 as action_type.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int action_type, int position, Product obj);
    }

    private class HomeProductViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView imgProduct;
        TextView txtPrice;
        TextView txtOldPrice;

        private HomeProductViewHolder(View itemView) {
            super(itemView);
            this.imgProduct = itemView.findViewById(R.id.img_product);
            this.txtPrice = itemView.findViewById(R.id.txt_price);
            this.txtOldPrice = itemView.findViewById(R.id.txt_old_price);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Reads the position when the tap happens and ignores taps while the holder
                    // has no adapter position.
                    onItemClickListener.onItemClick(v, 0, getAdapterPosition(), mList.get(getAdapterPosition()));
                }
            });
        }
    }
}
