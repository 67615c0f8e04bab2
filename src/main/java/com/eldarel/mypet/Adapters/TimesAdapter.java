/*
 * Shows available times as toggle buttons, one per Times entry. After a bind, only the row at the
 * static sSelected position is drawn checked. A tap stores the row's position and reports its
 * Times item to the listener; the caller then refreshes the rows, for example through
 * selectedItem, which rebinds them all. getAllCheckDays collects the entries whose select flag is
 * set, and binding clears that flag on every row it binds other than the selected one.
 */
package com.eldarel.mypet.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.mypet.Models.Times;
import com.eldarel.mypet.R;

import java.util.ArrayList;

import me.rishabhkhanna.customtogglebutton.CustomToggleButton;

public class TimesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Because this is static, every TimesAdapter instance shares the selection. A value of -1
     * means no toggle is drawn checked.
     */
    private static int sSelected = -1;
    private ArrayList<Times> daysArrayList;
    private Context context;

    public TimesAdapter(Context context, ArrayList<Times> daysArrayList) {
        this.context = context;
        this.daysArrayList = daysArrayList;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int viewType, int pos, Times itemTime);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
    }

    /**
     * Rebinds every row so the checked toggle follows sSelected after a tap.
     */
    public void selectedItem() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_days, parent, false);
        return new QuestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        QuestionViewHolder questionViewHolder = (QuestionViewHolder) holder;
        Times item = daysArrayList.get(pos);
        // Both states get the same label, so toggling changes only how the button looks.
        questionViewHolder.customToggleButton.setTextOff(item.getTime());
        questionViewHolder.customToggleButton.setTextOn(item.getTime());
        if (sSelected == pos) {
            questionViewHolder.customToggleButton.setChecked(true);
        } else {
            questionViewHolder.customToggleButton.setChecked(false);
            // Clearing the flag here means getAllCheckDays leaves out rows that are no longer
            // selected, but only for rows that have actually been bound.
            item.setSelect(false);
        }
    }

    /**
     * Walks the whole list, not only bound rows, and keeps list order. It returns an empty list
     * when no entry is flagged.
     */
    public ArrayList<Times> getAllCheckDays() {
        ArrayList<Times> selectedItems = new ArrayList<>();
        for (Times dto : daysArrayList) {
            if (dto.isSelect()) {
                selectedItems.add(dto);
            }
        }
        return selectedItems;
    }

    @Override
    public int getItemCount() {
        if (daysArrayList != null) {
            return daysArrayList.size();
        }
        return 0;
    }

    private Times getItem(int index) {
        return daysArrayList.get(index);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only reuses a holder for the same
        // position it was created for.
        return position;
    }

    private class QuestionViewHolder extends RecyclerView.ViewHolder {
        CustomToggleButton customToggleButton;

        private QuestionViewHolder(View itemView) {
            super(itemView);
            customToggleButton = itemView.findViewById(R.id.btn_day);
            customToggleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    // Ignores taps while the row has no adapter position, so the selection is
                    // never set to NO_POSITION.
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    sSelected = pos;
                    onItemClickListener.onItemClick(view, 0,
                            pos,
                            daysArrayList.get(pos));
                }
            });
        }
    }
}
