/*
 * Fills one product row of the expandable category list from a CatProduct and sends its clicks to
 * a CatProductAdapter.OnItemClickListener. The constructor looks up the row's views once. bind
 * then sets the name, description, price and sold text, loads the first image or a placeholder,
 * toggles the review marker from the approval flag, and attaches three click handlers that differ
 * only by an integer code.
 */
package com.eldarel.mypet.General;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.eldarel.mypet.Adapters.CatProductAdapter;
import com.eldarel.mypet.Models.CatProduct;
import com.eldarel.mypet.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

public class ProductViewHolder extends ChildViewHolder {
    RoundedImageView imgProduct;
    TextView txtSold;
    TextView txtProductPrice;
    TextView txtProductDesc;
    TextView txtProductName;
    ImageView imgEdit;
    ImageView img_draft;
    ImageView img_review;

    public ProductViewHolder(View itemView) {
        super(itemView);
        imgProduct = (RoundedImageView) itemView.findViewById(R.id.img_product);
        txtProductName = (TextView) itemView.findViewById(R.id.txt_product_name);
        txtProductDesc = (TextView) itemView.findViewById(R.id.txt_product_desc);
        txtProductPrice = (TextView) itemView.findViewById(R.id.txt_product_price);
        txtSold = (TextView) itemView.findViewById(R.id.txt_sold);
        img_draft = itemView.findViewById(R.id.img_draft);
        imgEdit = itemView.findViewById(R.id.img_edit);
        img_review = itemView.findViewById(R.id.img_review);

    }

    public void bind(CatProduct catProduct, Context context, CatProductAdapter.OnItemClickListener onItemClickListener) {

        txtProductName.setText(catProduct.getName());
        txtProductDesc.setText(catProduct.getDescription());
        // The price text is the value, a space, then the localized kdr string.
        txtProductPrice.setText(catProduct.getPrice() + " " + context.getString(R.string.kdr));
        // For a sold count of 12 this gives "( +12 ", then the localized sold string, then " )".
        txtSold.setText("( +" + catProduct.getCount_solid() + " " + context.getString(R.string.sold) + " )");

        // Uses the placeholder when the image list is null or empty, or when its first entry's
        // image string is null or empty. Picasso is therefore only asked to load a non-empty path.
        if (catProduct.getImages() != null && catProduct.getImages().size() > 0 && !Strings.isNullOrEmpty(catProduct.getImages().get(0).getImage())) {
            Picasso.get().load(catProduct.getImages().get(0).getImage()).fit().into(imgProduct);

        } else {
            Picasso.get().load(R.drawable.place_holder).fit().into(imgProduct);
        }

        // Only an approved value of exactly 1 hides the review icon; 0 or any other value shows
        // it.
        if (catProduct.getApproved() == 1) {
            img_review.setVisibility(View.GONE);
        } else {
            img_review.setVisibility(View.VISIBLE);
        }

        // The codes tell the listener which target was tapped: 7 for the edit icon, 8 for the
        // draft icon and 6 for the whole row. getAdapterPosition runs inside the lambda, so the
        // position is read when the click happens, not when the row is bound. Binding again
        // replaces these listeners rather than adding to them.
        imgEdit.setOnClickListener(view -> onItemClickListener.onItemClick(view, 7, getAdapterPosition(), catProduct));

        img_draft.setOnClickListener(view -> onItemClickListener.onItemClick(view, 8, getAdapterPosition(), catProduct));

        itemView.setOnClickListener(view -> onItemClickListener.onItemClick(view, 6, getAdapterPosition(), catProduct));

    }


}
