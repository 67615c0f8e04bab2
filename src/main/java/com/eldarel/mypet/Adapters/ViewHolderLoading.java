/*
 * Holds the progress bar of the loading footer that ReviewsAdapter shows for null entries in its
 * list.
 */
package com.eldarel.mypet.Adapters;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.mypet.R;

class ViewHolderLoading extends RecyclerView.ViewHolder {
    public ProgressBar progress;

    ViewHolderLoading(View view) {
        super(view);
        progress = view.findViewById(R.id.progress);
    }
}
