/*
 * Lists purchasable packages. Each row shows the name, the price followed by the currency string,
 * and an icon loaded by Picasso. A tapped package goes to the item listener with action code 0.
 */
package com.eldarel.mypet.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.mypet.Models.Packages;
import com.eldarel.mypet.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PackagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<Packages> mList;
    private OnItemClickListener onItemClickListener;

    public PackagesAdapter(Context context, ArrayList<Packages> mList) {
        this.context = context;
        this.mList = mList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
    }


    @SuppressLint("NotifyDataSetChanged")
    public void selectedItem() {
        // Rebinds all rows through a full data-change notice.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_charge_wallet, parent, false);
        return new QuestionViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        QuestionViewHolder questionViewHolder = (QuestionViewHolder) holder;
        Packages packages = mList.get(position);

        questionViewHolder.txtName.setText(packages.getName());
        questionViewHolder.txtPrice.setText(packages.getPrice()+" "+context.getString(R.string.kdr));
        // fit() scales the icon to the ImageView's measured size, so Picasso waits until the view
        // has been laid out before loading.
        Picasso.get().load(packages.getIcon()).fit().into(questionViewHolder.imgPlan);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows instead of a failure.
        if (mList != null) {
            return mList.size();
        } else {
            return 0;
        }
    }

    private Packages getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is only ever reused at the position it
        // was created for and is never shared between packages.
        return position;
    }


    private class QuestionViewHolder extends RecyclerView.ViewHolder {
        ImageView imgPlan;
        TextView txtName;
        TextView txtPrice;

        private QuestionViewHolder(@NonNull View itemView) {
            super(itemView);

            imgPlan = (ImageView) itemView.findViewById(R.id.img_plan);
            txtName = (TextView) itemView.findViewById(R.id.txt_name);
            txtPrice = (TextView) itemView.findViewById(R.id.txt_price);

            // Taps on a row with no adapter position are ignored. Otherwise the listener, which
            // must be set before the first tap, receives 0 and the tapped package.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick(v, 0, getAdapterPosition(), mList.get(getAdapterPosition()));
                }
            });
        }
    }

    public interface OnItemClickListener {
        /**
         * position is always 0 from this adapter, and layoutPosition is the adapter position.
         */
        void onItemClick(View view, int position, int layoutPosition, Packages packages);
    }

}
