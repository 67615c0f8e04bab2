/*
 * Shows working-hour rows from a list the caller owns, each filled with day, from and to. Clicks
 * on the delete icon are reported through OnItemClickListener with the row's position and item.
 * isFromActivity is read at bind time, so a change made with setIsFromActivity reaches only rows
 * bound afterwards unless the caller refreshes the adapter.
 */
package com.eldarel.mypet.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.mypet.Models.WorkingHours;
import com.eldarel.mypet.R;

import java.util.ArrayList;

/**
 * Lists working hours (day, from, to). isFromActivity true is the store owner's own list, which
 * shows the delete icon; a client viewing a store gets false and no icon. A delete click reaches
 * OnItemClickListener with id 1.
 */
public class WorkingHoursAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<WorkingHours> hoursList;
    private boolean isFromActivity;
    /**
     * Null until setOnItemClickListener is called, and clicks before then are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public WorkingHoursAdapter(Context context, ArrayList<WorkingHours> hoursList, boolean isFromActivity) {
        this.context = context;
        this.hoursList = hoursList;
        this.isFromActivity = isFromActivity;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Does not refresh rows already on screen; call notifyDataSetChanged after it to redraw them.
     */
    public void setIsFromActivity(boolean isFromActivity) {
        this.isFromActivity = isFromActivity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_working_hours, parent, false);
        return new HoursViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HoursViewHolder vItem = (HoursViewHolder) holder;
        WorkingHours hours = hoursList.get(position);

        vItem.txtDay.setText(hours.getDay());
        vItem.txtFrom.setText(hours.getFrom());
        vItem.txtTo.setText(hours.getTo());
        // Set on every bind, both ways, because a recycled row may still carry the other
        // visibility.
        vItem.imgDelete.setVisibility(isFromActivity ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        if (hoursList != null) {
            return hoursList.size();
        } else {
            return 0;
        }
    }

    private class HoursViewHolder extends RecyclerView.ViewHolder {
        TextView txtDay, txtFrom, txtTo;
        ImageView imgDelete;

        private HoursViewHolder(@NonNull View itemView) {
            super(itemView);
            txtDay = itemView.findViewById(R.id.txt_day);
            txtFrom = itemView.findViewById(R.id.txt_from);
            txtTo = itemView.findViewById(R.id.txt_to);
            imgDelete = itemView.findViewById(R.id.img_delete);
            // Registered once per holder. The position is read at click time, so it stays correct
            // after rows move.
            imgDelete.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // NO_POSITION appears while the row is being removed or before layout catches up
                // with a data change, and the click is then dropped.
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    // Id 1 marks the delete action; the item is taken from the list at the click's
                    // current position.
                    onItemClickListener.onItemClick(v, 1, position, hoursList.get(position));
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int id, int position, WorkingHours hours);
    }
}
