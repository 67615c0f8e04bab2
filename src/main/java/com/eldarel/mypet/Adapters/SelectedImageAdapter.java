/*
 * Shows images picked through the file picker, loading each from its local path with Glide into a
 * rounded image view. Taps on a row go to the registered OnItemClickListener with view type 0, the
 * position and the picked ImageFile. The adapter keeps the caller's list reference, so the caller
 * edits that list and then notifies the adapter.
 */
package com.eldarel.mypet.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.eldarel.mypet.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.util.List;

public class SelectedImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int viewType, int pos, ImageFile item);
    }

    private OnItemClickListener onItemClickListener;
    private Context context;
    private List<ImageFile> imagesList;

    public SelectedImageAdapter(Context context, List<ImageFile> imagesList) {
        this.context = context;
        this.imagesList = imagesList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        ImageFile imageFile = imagesList.get(pos);
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        // Glide is bound to the adapter's Context, so its loads follow that context's lifecycle.
        Glide.with(context).load(imageFile.getPath()).into(imageViewHolder.product_image);
    }

    @Override
    public int getItemCount() {
        if (imagesList != null) {
            return imagesList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // There is only one row layout, so every position uses type 0.
        return 0;
    }

    private class ImageViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView product_image;

        private ImageViewHolder(View itemView) {
            super(itemView);
            product_image = itemView.findViewById(R.id.product_image);
            itemView.setOnClickListener((View.OnClickListener) view -> {
                // Ignores taps on a row that is being removed or not yet laid out. In that case
                // getAdapterPosition returns NO_POSITION, and indexing the list with it would
                // fail.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // The listener is read when the tap happens, so setOnItemClickListener can be
                // called after rows have been created.
                onItemClickListener.onItemClick(view, 0, getAdapterPosition(), imagesList.get(getAdapterPosition()));
            });
        }
    }
}
