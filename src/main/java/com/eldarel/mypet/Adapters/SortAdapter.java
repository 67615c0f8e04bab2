/*
 * Renders a single-choice list of sort options, each a title with a checkbox. The row whose
 * position matches sSelected gets a checked box and accent text colour; every other row is
 * unchecked and uses the dark text colour. A click stores the row's position in sSelected and
 * reports the Sort to the listener. Binding reads sSelected, so the caller must refresh the
 * adapter for the highlight to move.
 */
package com.eldarel.mypet.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.mypet.Models.Sort;
import com.eldarel.mypet.R;

import java.util.List;

public class SortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Because this is static, every SortAdapter instance shares the selection and it survives
     * recreating the adapter. A value of -1 means no row is highlighted.
     */
    private static int sSelected = -1;
    private Context context;
    private List<Sort> sortNameList;

    public SortAdapter(Context context, List<Sort> sortNameList) {
        this.context = context;
        this.sortNameList = sortNameList;
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos, Sort item);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_sort, parent, false);
        return new CourseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        Sort sortName = sortNameList.get(pos);
        CourseViewHolder questionViewHolder = (CourseViewHolder) holder;
        questionViewHolder.txt_name.setText(sortName.getTitle());
        // Both branches set the checkbox and the colour because recycled holders keep whatever
        // state their previous row left.
        if (sSelected == pos) {
            questionViewHolder.checkbox.setChecked(true);
            questionViewHolder.txt_name.setTextColor(Color.parseColor("#F35433"));
        } else {
            questionViewHolder.checkbox.setChecked(false);
            questionViewHolder.txt_name.setTextColor(Color.parseColor("#2E1A10"));
        }
    }

    @Override
    public int getItemCount() {
        if (sortNameList != null) {
            return sortNameList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    private class CourseViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_name;
        private AppCompatCheckBox checkbox;

        private CourseViewHolder(View itemView) {
            super(itemView);
            txt_name = itemView.findViewById(R.id.txt_name);
            checkbox = itemView.findViewById(R.id.checkbox);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Skips taps while the row has no adapter position, which would otherwise be
                    // stored as the selection and used as a list index.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The selection is stored before the listener runs, so a refresh triggered
                    // inside the callback already sees the new position.
                    sSelected = getAdapterPosition();
                    onItemClickListener.onItemClick(view, getAdapterPosition(),
                            sortNameList.get(getAdapterPosition()));
                }
            });
        }
    }
}
