/*
 * A full-screen dialog that loads one HTML page of text from the server and shows it. newInstance
 * stores the page type in the arguments. onCreateView finds the text view and the progress bar.
 * onViewCreated reads the type and, when a connection is detected, requests the page; the callback
 * renders the parsed HTML and hides the spinner once the request finishes. onStart stretches the
 * dialog window to fill the screen.
 */
package com.eldarel.mypet.Fragments;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.eldarel.mypet.Models.PagesInfo;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.PreferenceClass;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

import java.util.Objects;

public class WalletInfoFragment extends DialogFragment {
    private PreferenceClass preferenceClass;
    private TextView txt_value;
    private ProgressBar progress;
    private Activity mActivity;
    /**
     * Starts empty and is replaced in onViewCreated by the "type" argument that newInstance
     * stored.
     */
    private String type = "";

    public static WalletInfoFragment newInstance(String param1) {
        WalletInfoFragment fragment = new WalletInfoFragment();
        Bundle args = new Bundle();
        args.putString("type", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet_info, container);
        ini(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The type must be read before getWalletData runs, because that method sends it as the
        // page key.
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        // When offline, the progress bar stays visible, because only the request's onFinish hides
        // it.
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            getWalletData();
        } else {
            StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);

        }
    }

    private void getWalletData() {
        new ApiMethods(mActivity).jsonPagesContent(type, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    PagesInfo data = (PagesInfo) responseObject.getData();
                    // The value goes through parseHtml before display, so it is rendered as
                    // formatted text rather than raw markup.
                    txt_value.setText(StaticMethods.parseHtml(data.getValue()));
                } else {
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), true);
                }
            }

            @Override
            public void onFailure(Object reason, String failureMessage) {
                StaticMethods.showSnack(mActivity, failureMessage, true);
            }

            @Override
            public void onFinish() {
                progress.setVisibility(View.GONE);
            }
        });
    }

    private void ini(View view) {
        txt_value = view.findViewById(R.id.txt_value);
        progress = view.findViewById(R.id.progress);

        mActivity = getActivity();
        // requireNonNull makes a detached fragment fail here with a NullPointerException, instead
        // of failing later inside PreferenceClass.
        preferenceClass = new PreferenceClass(Objects.requireNonNull(mActivity));
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        if (dialog != null) {
            // Runs on every start, so the window returns to full screen each time the dialog is
            // shown again. The window must exist once the dialog has started.
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
