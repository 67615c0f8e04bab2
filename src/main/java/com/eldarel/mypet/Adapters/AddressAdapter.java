/*
 * Binds a list of Address objects into RecyclerView rows, one shipping-address layout per row, and
 * passes taps to the single listener set through setOnItemClickListener. Each row shows the
 * address title, street and, when present, the city name. The request button reports action id 0
 * and the delete image reports id 1, each with the row's current adapter position and the Address
 * at that position. The default address is drawn with a light button and dark text, and every
 * other address with the regular button and white text. The listener must be set before any tap,
 * because the click handlers call it directly.
 */
package com.eldarel.mypet.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.mypet.Models.Address;
import com.eldarel.mypet.R;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Address> mList;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
    }

    /**
     * The list is kept by reference, not copied, so the caller's later edits to it are what the
     * adapter reads.
     */
    public AddressAdapter(Context context, List<Address> mList) {
        this.context = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v;
        v = LayoutInflater.from(context).inflate(R.layout.layout_shipping_address, parent, false);

        return new AddressViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final @NonNull RecyclerView.ViewHolder holder, int position) {
        AddressAdapter.AddressViewHolder vItem = (AddressViewHolder) holder;

        Address models = mList.get(position);
        vItem.mTxtAddressTitle.setText(models.getAddress());
        vItem.mTxtStreet.setText(models.getStreet());
        // City is optional, and when it is null this method does not set the city text at all.
        if (models.getCity() != null) {
            vItem.mTxtCity.setText(models.getCity().getName());
        }
        // An isDefault value of 1 marks the default address; any other value, such as 0, takes the
        // else branch.
        if (models.getIsDefault() == 1) {
            vItem.mBtnRequest.setBackgroundResource(R.drawable.bg_btn_light);
            vItem.mBtnRequest.setTextColor(Color.parseColor("#4A4A4A"));
        } else {
            vItem.mBtnRequest.setBackgroundResource(R.drawable.bg_btn);
            vItem.mBtnRequest.setTextColor(Color.parseColor("#FFFFFF"));
        }

    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list rather than failing.
        if (mList != null) {
            return mList.size();
        } else {
            return 0;
        }

    }


    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only reuses a holder for a row at
        // the same position.
        return position;
    }

    private class AddressViewHolder extends RecyclerView.ViewHolder {

        TextView mTxtAddressTitle, mTxtStreet, mTxtCity;
        Button mBtnRequest;
        ImageView img_delete;

        private AddressViewHolder(View itemView) {
            super(itemView);

            mTxtAddressTitle = itemView.findViewById(R.id.txt_address_title);
            mTxtCity = itemView.findViewById(R.id.txt_city);
            mTxtStreet = itemView.findViewById(R.id.txt_street);
            mBtnRequest = itemView.findViewById(R.id.btn_request);
            img_delete = itemView.findViewById(R.id.img_delete);
            mBtnRequest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // NO_POSITION is reported while the row is being removed or laid out, and
                    // returning here keeps the handler from indexing mList with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick(v, 0, getAdapterPosition(), mList.get(getAdapterPosition()));
                }
            });

            img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick(v, 1, getAdapterPosition(), mList.get(getAdapterPosition()));
                }
            });


        }

    }

    /**
     * The id tells which control was tapped: 0 for the request button, 1 for the delete image.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int id, int position, Address address);
    }
}
