/*
 * Shows a server page, chosen by its type, with a title in a dialog stretched to full size.
 * newInstance stores type and title as arguments. onCreateView inflates the layout, and bindViews
 * caches the views and the activity. onViewCreated then reads the arguments, sets the title and,
 * when there is a connection, requests the content. The callback either shows the content as
 * parsed HTML or reports the error in a snackbar. onStart sets the dialog window to MATCH_PARENT
 * in both directions.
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

import androidx.fragment.app.DialogFragment;

import com.eldarel.mypet.Models.PagesInfo;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

import java.util.Objects;

public class PagesFragment extends DialogFragment {
    /**
     * Defaults that stay in place when the fragment has no arguments.
     */
    private String type = "";
    private String title = "";
    private Activity mActivity;
    private TextView txt_value;
    private TextView txtTitle;
    private ProgressBar progress;

    public static PagesFragment newInstance(String type, String title) {
        PagesFragment fragment = new PagesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null container the two-argument inflate returns the layout unattached; with a
        // non-null container it attaches the layout to that container.
        View view = inflater.inflate(R.layout.fragment_pages, container);

        bindViews(view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The arguments are read here, after bindViews has cached txtTitle, so the title can be
        // set straight away.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            title = getArguments().getString("title");
        }
        txtTitle.setText(title);
        // Without a connection no request is made, and the spinner stays visible because only
        // onFinish hides it.
        if (ConnectionDetector.isConnectingToInternet(mActivity))
            jsonGetPageContent();
        else StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);

    }

    private void jsonGetPageContent() {
        new ApiMethods(getActivity()).jsonPagesContent(type, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                // An unsuccessful response shows the message it carries, while transport errors
                // reach onFailure with their own text.
                if (responseObject.isSuccess()) {
                    PagesInfo pagesInfo = (PagesInfo) responseObject.getData();
                    // The page value goes through StaticMethods.parseHtml before it is set on the
                    // text view.
                    txt_value.setText(StaticMethods.parseHtml(pagesInfo.getValue()));
                } else {
                    StaticMethods.showSnack(getActivity(), responseObject.getMessage(), true);
                }
            }

            @Override
            public void onFailure(Object requestObject, String errorTxt) {
                StaticMethods.showSnack(getActivity(), errorTxt, true);

            }

            @Override
            public void onFinish() {
                progress.setVisibility(View.GONE);
            }
        });
    }

    private void bindViews(View view) {
        mActivity = getActivity();
        txtTitle = (TextView) view.findViewById(R.id.txt_title);
        txt_value = (TextView) view.findViewById(R.id.txt_value);
        progress = (ProgressBar) view.findViewById(R.id.progress);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // This runs in onStart, once the dialog exists; requireNonNull throws if getWindow
            // returns null.
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
