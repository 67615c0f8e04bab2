/*
 * Shows each Days entry as a toggle labelled with its day text and keeps the entry's check flag in
 * step with the toggle. getAllCheckDays later collects the flagged entries. The flags are written
 * straight into the Days objects of the list passed to the constructor.
 */
package com.eldarel.mypet.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.mypet.Models.Days;
import com.eldarel.mypet.R;

import java.util.ArrayList;

import me.rishabhkhanna.customtogglebutton.CustomToggleButton;

public class DaysAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<Days> daysArrayList;
    private OnItemClickListener onItemClickListener;
    /**
     * Static, so one value is shared by every instance of this adapter. The value -1 matches no
     * position.
     */
    private static int sSelected = -1;


    public DaysAdapter(Context context, ArrayList<Days> daysArrayList) {
        this.context = context;
        this.daysArrayList = daysArrayList;
    }
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.onItemClickListener = mOnItemClickListener;
    }


    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
    }

    /**
     * Rebinds every row, so each toggle is redrawn from sSelected and its model flag.
     */
    public void selectedItem(){
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_days,parent,false);
        return new QuestionViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        QuestionViewHolder viewHolder = (QuestionViewHolder) holder;
        Days day = getItem(position);
        // The off and on texts are both the day text, so the label stays the same in either state.
        viewHolder.customToggleButton.setTextOff(day.getDay());
        viewHolder.customToggleButton.setTextOn(day.getDay());
        // The row at sSelected is drawn checked. Every other row is drawn from its model flag.
        // The selected row's flag is left as it was.
        if (sSelected == position) {
            viewHolder.customToggleButton.setChecked(true);

        } else {
            viewHolder.customToggleButton.setChecked(day.isCheck());

        }

        // The day's flag follows its toggle.
        viewHolder.customToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                day.setCheck(isChecked);

            }
        });


    }

    /**
     * Builds a new list of the flagged entries in their original order. The list is empty when
     * none is flagged.
     */
    public ArrayList<Days> getAllCheckDays(){
        ArrayList<Days> tempList = new ArrayList<>();
        for(Days day : daysArrayList){
            if (day.isCheck()){
                tempList.add(day);
            }
        }
        return tempList;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if(daysArrayList != null){
            return daysArrayList.size();
        }
        return 0;
    }
    private Days getItem(int position) {
        return daysArrayList.get(position);
    }


    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type, so a holder and the toggle listener it last
        // received are only reused for that same position.
        return position;
    }

    private class QuestionViewHolder extends RecyclerView.ViewHolder {
        CustomToggleButton customToggleButton;
        private QuestionViewHolder(View view) {
            super(view);
            customToggleButton = view.findViewById(R.id.btn_day);
        }

    }
    public interface OnItemClickListener {
        void onItemClick(View view, int status, int pos, Days days);
    }
}
