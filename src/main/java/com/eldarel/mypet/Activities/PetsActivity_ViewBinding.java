/*
 * Binds the pet-picker screen's request button, grid, progress bar and no-data text by id, and
 * clears them on unbind. The one-argument constructor roots the lookups at the window's decor
 * view. The parent binding binds its views before these fields are set, and clears its own after
 * these are nulled.
 */
package com.eldarel.mypet.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.eldarel.mypet.R;

public class PetsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PetsActivity target;

    public PetsActivity_ViewBinding(PetsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PetsActivity_ViewBinding(PetsActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws at bind time if the id is missing from the layout or the view has
        // another type.
        target.btn_request = Utils.findRequiredViewAsType(source, R.id.btn_request, "field 'btn_request'", Button.class);
        target.rv_bets = Utils.findRequiredViewAsType(source, R.id.rv_bets, "field 'rv_bets'", RecyclerView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        PetsActivity target = this.target;
        // Unbinding twice throws, since the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_request = null;
        target.rv_bets = null;
        target.progress = null;
        target.txtNoData = null;

        super.unbind();
    }
}
