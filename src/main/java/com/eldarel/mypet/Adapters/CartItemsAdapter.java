/*
 * Shows cart entries, each a Product, as either a product row or a service row, chosen by the
 * product's item_type. Both kinds of row show the name, the store name, the first image or a
 * placeholder, a quantity counter and a line total of price times cart quantity. The plus and
 * minus controls change the quantity on the Product object itself, refresh the counter and then
 * report to the listener with action id 2 or 1 and the new count. The check box stores the choose
 * flag on the Product and reports id 9, which getAllChooseItem later reads. The delete image
 * reports id 3. The isCart flag decides whether the counter, delete and check box controls are
 * shown.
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
import com.eldarel.mypet.Models.Product;
import com.eldarel.mypet.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.uniquestudio.library.CircleCheckBox;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CartItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * These two constants are the only view types getItemViewType returns, and onCreateViewHolder
     * picks the layout from them.
     */
    private static final int VIEW_TYPE_PRODUCT = 0;
    private static final int VIEW_TYPE_SERVICES = 1;
    private Context context;
    private List<Product> mList;
    /**
     * When false, both holder types hide the counter, delete image and check box, so the rows can
     * only be viewed.
     */
    private boolean isCart;

    public void setOnItemClickListener(CartItemsAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    /**
     * The list is stored by reference, so quantity and choose changes made by the row controls are
     * written into the caller's Product objects.
     */
    public CartItemsAdapter(Context context, ArrayList<Product> mList, boolean isCart) {
        this.context = context;
        this.mList = mList;
        this.isCart = isCart;
    }

    @Override
    public int getItemViewType(int position) {
        if (mList != null) {
            // Only the exact string "product" selects the product layout; any other item_type,
            // such as "service", selects the service layout.
            return (mList.get(position).getItem_type().equals("product") ? VIEW_TYPE_PRODUCT : VIEW_TYPE_SERVICES);
        } else {
            return VIEW_TYPE_PRODUCT;
        }
    }

    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;

        if (viewType == VIEW_TYPE_PRODUCT) {
            View v = LayoutInflater.from(context).inflate(R.layout.layout_cart_item, parent, false);
            vh = new CartProductViewHolder(v);

        } else {
            View v1 = LayoutInflater.from(context).inflate(R.layout.layout_cart_item_services, parent, false);
            vh = new CartServiceViewHolder(v1);

        }

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {

        // The branch follows the holder class created for the view type, so product and service
        // rows always get the matching binding.
        if (holder instanceof CartProductViewHolder) {
            final CartProductViewHolder vItem = (CartProductViewHolder) holder;

            final Product product = mList.get(position);
            vItem.txtItemName.setText(product.getName());
            // The unit price is shown with the currency string appended, e.g. "2.5" followed by a
            // space and the currency.
            vItem.txtPrice.setText(product.getPrice() + " " + context.getString(R.string.kdr));
            // The total is price times quantity, computed in decimal. For example, price 2.5
            // with quantity 3 shows "7.5" and the currency.
            vItem.txtTotal.setText(BigDecimal.valueOf(product.getPrice()).multiply(BigDecimal.valueOf(product.getCart_quantity())).doubleValue() + " " + context.getString(R.string.kdr));
            // The quantity appears twice: in parentheses beside the name, e.g. "(3)", and as the
            // plain counter value.
            vItem.txtProductCount.setText("(" + product.getCart_quantity() + ")");
            vItem.txtCounter.setText("" + product.getCart_quantity());

            // Both the user and its store info must be present to show a store name; otherwise a
            // fixed "no store name" string is shown.
            if (product.getUser() != null && product.getUser().getStore_info() != null) {
                vItem.txtStoreName.setText(product.getUser().getStore_info().getStore_name());
            } else {
                vItem.txtStoreName.setText(context.getString(R.string.no_store_name));
            }

            // Only the first image is used, and only when the list exists, is non-empty and its
            // first URL is neither null nor empty; otherwise the placeholder drawable is loaded.
            if (product.getImages() != null && product.getImages().size() > 0 && !(Strings.isNullOrEmpty(product.getImages().get(0).getImage()))) {
                Picasso.get().load(product.getImages().get(0).getImage()).fit().into(vItem.imgProduct);
            } else {
                Picasso.get().load(R.drawable.place_holder).fit().into(vItem.imgProduct);
            }

            // The listener is replaced on every bind and captures this bind's product. Plus raises
            // the quantity with no upper limit, e.g. 2 becomes 3 and id 2 is reported with count
            // 3. The total text is not recalculated here.
            vItem.imgPlus.setOnClickListener(view -> {
                int temp = product.getCart_quantity();

                temp = temp + 1;
                product.setCart_quantity(temp);

                vItem.txtCounter.setText("" + temp);

                // The model and counter are already updated before this check, so a stale row
                // still changes quantity but sends no callback.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                onItemClickListener.onItemClick(view, 2, holder.getAdapterPosition(), temp, mList.get(holder.getAdapterPosition()));
            });


            // Minus never goes below 1: 3 becomes 2 and reports count 2, while 1 stays 1 and still
            // reports id 1 with count 1.
            vItem.imgMinus.setOnClickListener(view -> {
                int temp = product.getCart_quantity();

                if (temp > 1) {
                    temp = temp - 1;
                }
                product.setCart_quantity(temp);

                vItem.txtCounter.setText("" + temp);

                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                onItemClickListener.onItemClick(view, 1, holder.getAdapterPosition(), temp, mList.get(holder.getAdapterPosition()));
            });

            // The choose flag is written to the product first, so getAllChooseItem sees it; the
            // listener gets id 9 and a count of 0.
            vItem.checkChoose.setListener(isChecked -> {
                product.setChoose(isChecked);
                onItemClickListener.onItemClick(vItem.checkChoose, 9, vItem.getAdapterPosition(), 0, product);

            });
            // The check box is set from the model on every bind because recycled holders would
            // otherwise show another product's state.
            vItem.checkChoose.setChecked(product.isChoose());


        } else {
            // Service rows show no unit price and no bracketed count; otherwise their binding
            // matches the product branch.
            final CartServiceViewHolder vItem = (CartServiceViewHolder) holder;

            final Product product = mList.get(position);

            vItem.txtItemName.setText(product.getName());

            vItem.txtCounter.setText("" + product.getCart_quantity());

            // The total is computed as in the product branch, price times quantity in decimal.
            vItem.txtTotal.setText(BigDecimal.valueOf(product.getPrice()).multiply(BigDecimal.valueOf(product.getCart_quantity())).doubleValue() + " " + context.getString(R.string.kdr));


            if (product.getUser() != null && product.getUser().getStore_info() != null) {
                vItem.txtStoreName.setText(product.getUser().getStore_info().getStore_name());

            } else {
                vItem.txtStoreName.setText(context.getString(R.string.no_store_name));
            }

            // As in the product branch, the placeholder is loaded when there is no image.
            if (product.getImages() != null && product.getImages().size() > 0 && !(Strings.isNullOrEmpty(product.getImages().get(0).getImage()))) {
                Picasso.get().load(product.getImages().get(0).getImage()).fit().into(vItem.imgProduct);
            } else {
                Picasso.get().load(R.drawable.place_holder).fit().into(vItem.imgProduct);
            }

            // Same choose handling as the product branch: the flag is stored on the product, then
            // id 9 is reported with count 0.
            vItem.checkChoose.setListener(isChecked -> {
                product.setChoose(isChecked);
                onItemClickListener.onItemClick(vItem.checkChoose, 9, vItem.getAdapterPosition(), 0, product);

            });
            vItem.checkChoose.setChecked(product.isChoose());

            // Same as the product plus control: the quantity rises by one, the counter is
            // refreshed and id 2 is reported with the new count.
            vItem.imgPlus.setOnClickListener(view -> {
                int temp = product.getCart_quantity();

                temp = temp + 1;
                product.setCart_quantity(temp);

                vItem.txtCounter.setText("" + temp);

                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                onItemClickListener.onItemClick(view, 2, holder.getAdapterPosition(), temp, mList.get(holder.getAdapterPosition()));
            });


            // Same as the product minus control: the quantity is kept at 1 or above, and id 1 is
            // always reported with the resulting count.
            vItem.imgMinus.setOnClickListener(view -> {
                int temp = product.getCart_quantity();

                if (temp > 1) {
                    temp = temp - 1;
                }
                product.setCart_quantity(temp);

                vItem.txtCounter.setText("" + temp);

                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                onItemClickListener.onItemClick(view, 1, holder.getAdapterPosition(), temp, mList.get(holder.getAdapterPosition()));
            });


        }
    }


    /**
     * Returns a new list of the products whose choose flag is set, in list order; it is empty when
     * none are chosen.
     */
    public ArrayList<Product> getAllChooseItem() {

        ArrayList<Product> temp = new ArrayList<>();


        for (Product product : mList) {
            if (product.isChoose()) {
                temp.add(product);
            }

        }

        return temp;

    }

    @Override
    public int getItemCount() {
        if (mList != null) {
            return mList.size();
        } else {
            return 0;
        }

    }


    private class CartProductViewHolder extends RecyclerView.ViewHolder {

        TextView txtStoreName, txtProductCount, txtItemName, price, txtPrice, total, txtTotal, txtCounter;
        CircleCheckBox checkChoose;
        RoundedImageView imgProduct;
        ImageView imgPlus, imgMinus, img_delete;
        RelativeLayout relative_counter;

        private CartProductViewHolder(View itemView) {
            super(itemView);


            txtStoreName = itemView.findViewById(R.id.txt_store_name);
            checkChoose = itemView.findViewById(R.id.check_choose);
            imgProduct = itemView.findViewById(R.id.img_product);
            txtProductCount = itemView.findViewById(R.id.txt_product_count);
            txtItemName = itemView.findViewById(R.id.txt_item_name);
            price = itemView.findViewById(R.id.price);
            txtPrice = itemView.findViewById(R.id.txt_price);
            total = itemView.findViewById(R.id.total);
            txtTotal = itemView.findViewById(R.id.txt_total);
            imgPlus = itemView.findViewById(R.id.img_plus);
            txtCounter = itemView.findViewById(R.id.txt_counter);
            imgMinus = itemView.findViewById(R.id.img_minus);
            relative_counter = itemView.findViewById(R.id.relative_counter);
            img_delete = itemView.findViewById(R.id.img_delete);
            // Visibility is fixed once per holder, since isCart is set in the constructor and
            // holders are only created after that.
            if (!isCart) {
                relative_counter.setVisibility(View.GONE);
                img_delete.setVisibility(View.GONE);
                checkChoose.setVisibility(View.GONE);
            } else {
                relative_counter.setVisibility(View.VISIBLE);
                img_delete.setVisibility(View.VISIBLE);
                checkChoose.setVisibility(View.VISIBLE);
            }

            // The delete handler is set once in the constructor because it reads the position and
            // product at click time; it reports id 3 with count 0.
            img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick(v, 3, getAdapterPosition(), 0, mList.get(getAdapterPosition()));
                }
            });


        }

    }


    /**
     * Holds the service row views, which have fewer text fields than product rows but the same
     * controls.
     */
    private class CartServiceViewHolder extends RecyclerView.ViewHolder {

        TextView txtStoreName, txtItemName, txtTotal, txtCounter;
        CircleCheckBox checkChoose;
        RoundedImageView imgProduct;
        ImageView imgPlus, imgMinus, img_delete;
        RelativeLayout relative_counter;


        private CartServiceViewHolder(View itemView) {
            super(itemView);


            txtStoreName = itemView.findViewById(R.id.txt_store_name);
            checkChoose = itemView.findViewById(R.id.check_choose);
            imgProduct = itemView.findViewById(R.id.img_product);
            txtItemName = itemView.findViewById(R.id.txt_item_name);
            txtTotal = itemView.findViewById(R.id.txt_total);
            img_delete = itemView.findViewById(R.id.img_delete);
            imgPlus = itemView.findViewById(R.id.img_plus);
            txtCounter = itemView.findViewById(R.id.txt_counter);
            imgMinus = itemView.findViewById(R.id.img_minus);
            relative_counter = itemView.findViewById(R.id.relative_counter);
            if (!isCart) {
                img_delete.setVisibility(View.GONE);
                checkChoose.setVisibility(View.GONE);
                relative_counter.setVisibility(View.GONE);
            } else {
                img_delete.setVisibility(View.VISIBLE);
                checkChoose.setVisibility(View.VISIBLE);
                relative_counter.setVisibility(View.VISIBLE);
            }

            img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick(v, 3, getAdapterPosition(), 0, mList.get(getAdapterPosition()));
                }
            });

        }

    }

    /**
     * Action ids: 1 minus, 2 plus, 3 delete, 9 choose. The count is the new quantity for 1 and 2,
     * and 0 for 3 and 9.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int id, int position, int count, Product Product);
    }


}
