/*
 * Shows and hides a blocking progress indicator on top of one Activity, using either a custom
 * dialog or a styled KProgressHUD.
 */
package com.eldarel.mypet.Utilities;

import android.app.Activity;
import android.graphics.Color;

import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * Wraps two loaders. The no-arg showLoading uses CustomDialogLoading; the two-arg form uses a
 * KProgressHUD. dismissLoading closes both.
 */
public class LoadingAndDialog {

    /**
     * Null until the two-argument showLoading runs; each call replaces it, so dismissLoading
     * closes only the latest HUD.
     */
    private KProgressHUD kProgressHUD;
    private Activity context;
    CustomDialogLoading customDialogLoading;

    public LoadingAndDialog(Activity context) {
        this.context = context;
        customDialogLoading = new CustomDialogLoading(context);
    }


    public void showLoading() {

        customDialogLoading.show();
    }

    /**
     * The HUD cannot be cancelled by the user, so only dismissLoading hides it.
     */
    public void showLoading(String label, String detail) {
        kProgressHUD = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .setLabel(label)
                .setBackgroundColor(Color.parseColor("#F8810A"))
                .setDetailsLabel(detail)
                .show();
    }

    public void dismissLoading() {
        // The null and isShowing checks make a dismiss with nothing shown a no-op.
        if (customDialogLoading != null && customDialogLoading.isShowing())
            customDialogLoading.dismiss();
        if (kProgressHUD != null && kProgressHUD.isShowing())
            kProgressHUD.dismiss();
    }
}
