/*
 * Does all its setup in the constructor, so a new instance is ready to show with just a spinner.
 * The user cannot dismiss it with back or an outside tap.
 */
package com.eldarel.mypet.Utilities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A borderless, non-cancellable dialog holding a spinning progress bar.
 */
public class CustomDialogLoading extends Dialog {

    public CustomDialogLoading(Context context) {
        super(context);
        // Must come before setContentView, because Android requires window features to be
        // requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setContentView(new ProgressBar(context));
        // A transparent window background leaves only the spinner visible. It is skipped when the
        // dialog has no window.
        if (getWindow() != null)
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
