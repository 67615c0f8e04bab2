/*
 * Lists shipping addresses at checkout, each with a circle check box, and tracks the chosen row
 * through the static sSelected position. Checking a box records its position and calls the
 * listener. selectedItem rebinds every row, which redraws the boxes from sSelected and writes each
 * bound Address's check flag to match. getItemCheckId then reads those flags to return the chosen
 * address id.
 */
package com.eldarel.mypet.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.mypet.Models.Address;
import com.eldarel.mypet.R;
import com.uniquestudio.library.CircleCheckBox;

import java.util.ArrayList;

public class CheckOutAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<Address> mList;
    private OnItemClickListener onItemClickListener;
    /**
     * Because this field is static, one chosen position is shared by every instance of this
     * adapter and outlives any single one. The value -1 matches no row.
     */
    private static int sSelected = -1;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.onItemClickListener = mOnItemClickListener;
    }

    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
    }
    public CheckOutAddressAdapter(Context context, ArrayList<Address> mList) {
        this.context = context;
        this.mList = mList;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_ship_address_checkout,parent,false);
        return new AddressViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AddressViewHolder addressViewHolder = (AddressViewHolder) holder;
        Address address = mList.get(position);
        addressViewHolder.txtName.setText(address.getAddress());
        addressViewHolder.txtAddress.setText(address.getStreet());

        // The model flag is set to match the box, so after a rebind only the Address at sSelected
        // stays flagged. For example, with sSelected at 2, address 2 is marked and every other
        // bound address is cleared.
        if (sSelected == position) {
            addressViewHolder.checkChoose.setChecked(true);
            address.setCheck(true);
        } else {
            addressViewHolder.checkChoose.setChecked(false);
            address.setCheck(false);

        }

    }

    /**
     * Rebinds all rows, so only the row at sSelected is drawn checked.
     */
    public void selectedItem(){
        notifyDataSetChanged();
    }
    /**
     * Walks the whole list and keeps the last flagged id in list order. Returns -1 when no address
     * is flagged.
     */
    public int getItemCheckId(){
        int id = -1;
        for (Address address : mList){
            if (address.isCheck()){
                id = address.getId();
            }
        }
        return id;
    }

    @Override
    public int getItemCount() {
        if(mList != null){
            return mList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position.
        return position;
    }

    private class AddressViewHolder extends RecyclerView.ViewHolder {
        CircleCheckBox checkChoose;
        TextView txtName,txtAddress;

        private AddressViewHolder(View view) {
            super(view);
            checkChoose = view.findViewById(R.id.check_choose);
            txtName =  view.findViewById(R.id.txt_name);
            txtAddress = (TextView) view.findViewById(R.id.txt_address);

            checkChoose.setListener(new CircleCheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(boolean isChecked) {
                    // Unchecking sets -1, so no row is drawn checked on the next rebind.
                    if (isChecked) sSelected = getAdapterPosition();
                    else {
                        sSelected = -1;
                    }
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    onItemClickListener.onItemClick(checkChoose,getAdapterPosition(), mList.get(getAdapterPosition()));

                }
            });

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Address address);
    }
}
