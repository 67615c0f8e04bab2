/*
 * Shows a bottom sheet with a fixed delivery option layout and no logic of its own.
 */
package com.eldarel.mypet.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.eldarel.mypet.R;

public class DeliveryOptionFragment extends BottomSheetDialogFragment {



    public static DeliveryOptionFragment newInstance() {
        DeliveryOptionFragment fragment = new DeliveryOptionFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_delivery_option, container, false);
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so it is already in place when the dialog is created;
        // STYLE_NO_FRAME removes the default frame and the bottom sheet theme supplies the look.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomSheetDialogTheme);
    }
}
