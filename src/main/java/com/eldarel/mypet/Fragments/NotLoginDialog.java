/*
 * Builds a dialog for a logged-out user with two actions: a button that opens LoginActivity and a
 * text link that opens SignUpActivity, both through StaticMethods with the flag set to true. The
 * custom layout is inflated and wired in onCreateDialog, and onActivityCreated then sets the
 * window's animation style.
 */
package com.eldarel.mypet.Fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.eldarel.mypet.Activities.LoginActivity;
import com.eldarel.mypet.Activities.SignUpActivity;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.StaticMethods;

public class NotLoginDialog extends DialogFragment {

    Button btnLogin;
    TextView txtRegister;
    private Activity mActivity;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The root is null because AlertDialog attaches the view itself through setView.
        View view = inflater.inflate(R.layout.dialog_not_login, null);
        ini(view);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticMethods.openActivityWithoutData(mActivity, LoginActivity.class,true);
            }
        });
        txtRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticMethods.openActivityWithoutData(mActivity, SignUpActivity.class,true);
            }
        });
        builder.setView(view);
        return builder.create();
    }

    private void ini(View view) {
        // The activity captured here is the one the click handlers later use to start the login
        // and sign-up screens.
        mActivity = getActivity();
        txtRegister = view.findViewById(R.id.txt_register);
        btnLogin = view.findViewById(R.id.btn_login);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The animation is set only once the dialog exists and has a window; the null check avoids
        // a crash when getWindow returns null.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation2;
        }
    }

}
