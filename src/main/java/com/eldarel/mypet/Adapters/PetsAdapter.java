/*
 * Shows pets as circle images with names, in one of two modes fixed at construction. In filter
 * mode a tap goes straight to the item listener and the border is never changed. Otherwise a tap
 * toggles the pet's choose flag in place, allows at most three chosen, and shows the choice as a
 * coloured border. getSelectedPet reads the chosen pets back by scanning the whole list.
 */
package com.eldarel.mypet.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.mypet.Models.Pets;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.squareup.picasso.Picasso;
import com.uniquestudio.library.CircleCheckBox;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class PetsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private OnItemClickListener onItemClickListener;

    /**
     * These belong to the adapter, not to a row; a tap first reads the tapped pet's choose flag.
     */
    private boolean isChecked;
    /**
     * Goes up in the select branch and down in the unselect branch of a tap, and is only written
     * to the log.
     */
    private int counter;
    private ArrayList<Pets> mList;
    /**
     * Read on every bind and tap, and never changed after construction.
     */
    private boolean isFromFilter;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public PetsAdapter(Context context, ArrayList<Pets> mList,boolean isFromFilter) {
        this.context = context;
        this.mList = mList;
        this.isFromFilter=isFromFilter;
    }

    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pet, parent, false);
        return new HomeProductViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        HomeProductViewHolder productViewHolder = (HomeProductViewHolder) holder;
        Pets pet=mList.get(position);
        productViewHolder.txtName.setText(pet.getName());
        // The border only follows the choose flag in choose mode, so a rebound row shows the
        // current choice.
        if (!isFromFilter) {
            productViewHolder.catImg.setBorderColor(Color.parseColor(pet.isChoose() ? "#F35433" : "#FFFFFF"));
        }
        // A null icon skips the load and leaves whatever image the view already held.
        if (pet.getIcon()!=null){
            Picasso.get().load(pet.getIcon()).fit().into(productViewHolder.catImg);
        }
    }


    /**
     * Builds a new list of chosen pets in list order by checking every entry, and returns an empty
     * list when none are chosen. The tap handler calls it as well, so each tap costs a full scan.
     */
    public ArrayList<Pets> getSelectedPet(){
        ArrayList<Pets> pets=new ArrayList<>();

        for (Pets mPets:mList){
            if (mPets.isChoose()){
                pets.add(mPets);
            }
        }

        return pets;
    }

    @Override
    public int getItemCount() {
        if (mList != null) {
            return mList.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder stays tied to one pet. This lets the
        // tap handler change that row's border directly.
        return position;
    }

    private class HomeProductViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView catImg;
        private TextView txtName;
        private CircleCheckBox check_choose;
        private HomeProductViewHolder(@NonNull View itemView) {
            super(itemView);

            catImg = (CircleImageView) itemView.findViewById(R.id.cat_img);
            txtName = (TextView) itemView.findViewById(R.id.txt_name);
            check_choose = (CircleCheckBox) itemView.findViewById(R.id.check_choose);


            // In choose mode the tap changes the pet's flag and this holder's border directly,
            // with no notify call.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFromFilter){
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        onItemClickListener.onItemClick(v, 0, getAdapterPosition(), mList.get(getAdapterPosition()));

                    }else {

                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        isChecked = mList.get(getAdapterPosition()).isChoose();
                        // This branch also handles an unchosen pet tapped while three or more are
                        // chosen: the pet stays unchosen and the counter still goes down. Example:
                        // with three chosen, a tap on a fourth leaves three chosen, so the limit
                        // toast shows. Tapping one of the three drops the count to two and shows
                        // nothing.
                        if (isChecked || getSelectedPet().size() >= 3) {
                            isChecked = false;
                            counter--;
                            Log.v("mCounter", "" + counter);
                            catImg.setBorderColor(Color.parseColor("#FFFFFF"));

                            mList.get(getAdapterPosition()).setChoose(false);

                            if (getSelectedPet().size()==3){
                                StaticMethods.showToastError(context.getString(R.string.max_pet_equal_three),context);

                            }
                        } else {
                            // Reached only while fewer than three are chosen, so a pick here
                            // brings the total to at most three.
                            isChecked = true;
                            counter++;
                            Log.v("mCounter", "" + counter);
                            catImg.setBorderColor(Color.parseColor("#F35433"));

                            mList.get(getAdapterPosition()).setChoose(true);
                        }
                    }



                }
            });
        }
    }

    public interface OnItemClickListener {
        /**
         * position is always 0, and this listener is only called in filter mode.
         */
        void onItemClick(View view, int position, int layoutPosition, Pets pets);
    }


}
