/*
 * Lists ratings. Each row shows the comment, the creation date reformatted by
 * StaticMethods.changeDateFormatCart, and the score on a ColorRatingBar.
 */
package com.eldarel.mypet.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.mypet.Models.Rating;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.StaticMethods;

import hyogeun.github.com.colorratingbarlib.ColorRatingBar;

import java.util.ArrayList;

public class RatesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<Rating> ratingArrayList;

    public RatesAdapter(Context context, ArrayList<Rating> ratingArrayList) {
        this.context = context;
        this.ratingArrayList = ratingArrayList;
    }

    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_rateing, parent, false);
        return new OrderRateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        OrderRateViewHolder rateViewHolder = (OrderRateViewHolder) holder;
        Rating rating = ratingArrayList.get(position);


        rateViewHolder.txt_comment.setText(rating.getComment());
        String dateValue = rating.getCreated_at();
        // Default text, kept when created_at is null.
        String date = context.getString(R.string.no_date_found);
        if (dateValue != null) {
            // Only the text before the first space is reformatted. A value holding a date and a
            // time separated by a space passes just the date part, and a value with no space
            // passes whole.
            date = StaticMethods.changeDateFormatCart(rating.getCreated_at().split(" ")[0]);
        }
        rateViewHolder.txtDate.setText(date);
        // The score is passed to the bar as stored.
        rateViewHolder.ratingProductRate.setRating(rating.getRate());


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        if (ratingArrayList != null) {
            return ratingArrayList.size();
        } else {
            return 0;
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is only reused at its own position.
        return position;
    }

    private class OrderRateViewHolder extends RecyclerView.ViewHolder {
        TextView txt_comment, txtDate;
        ColorRatingBar ratingProductRate;

        private OrderRateViewHolder(@NonNull View itemView) {
            super(itemView);

            txt_comment = (TextView) itemView.findViewById(R.id.txt_comment);
            ratingProductRate = (ColorRatingBar) itemView.findViewById(R.id.rating_product_rate);
            txtDate = (TextView) itemView.findViewById(R.id.txt_date);

        }
    }
}
