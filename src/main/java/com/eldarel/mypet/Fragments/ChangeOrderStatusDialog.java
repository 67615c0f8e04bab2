/*
 * Shows a dialog for changing an order's status, built from the "orderId" and "type" arguments.
 * The buttons it shows depend on type, and a tap with a connection shows a loading indicator and
 * sends the new status. A successful change calls back the target fragment through
 * OnRefreshDataSelected, closes the dialog and shows a success message; errors appear as toasts,
 * and the loading indicator is dismissed in every case.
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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.eldarel.mypet.General.DialogCallBack;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.LoadingAndDialog;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

public class ChangeOrderStatusDialog extends DialogFragment {


    Button btnAcceptedOrder;
    Button btnCanceledOrder;
    private Activity mActivity;
    private int orderId;
    private String type;
    TextView txtStatusType;
    Button btnCompleteOrder;
    private LoadingAndDialog loadingAndDialog;

    /**
     * Callback for the target fragment so it can reload its data after a status change succeeds.
     */
    public interface OnRefreshDataSelected{
        void refreshData();
    }

    /**
     * Set in onAttach from the target fragment; it stays null if there is no target fragment.
     */
    public OnRefreshDataSelected onRefreshDataSelected;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View dialogView = inflater.inflate(R.layout.dialog_change_order_status, null);
        // ini must run before the listeners are set, since it finds the buttons and reads the
        // arguments.
        ini(dialogView);

        btnAcceptedOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectionDetector.isConnectingToInternet(mActivity)) {

                    loadingAndDialog.showLoading();

                    // Accept sends type 2 with status "accept".
                    changeStatus(2,"accept");
                } else {
                    StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
                }

            }
        });

        btnCanceledOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectionDetector.isConnectingToInternet(mActivity)) {

                    loadingAndDialog.showLoading();

                    // Cancel sends type 0 with status "cancel".
                    changeStatus(0,"cancel");
                } else {
                    StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
                }

            }
        });

        btnCompleteOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectionDetector.isConnectingToInternet(mActivity)) {

                    loadingAndDialog.showLoading();

                    // Complete sends type 3, also with status "accept".
                    changeStatus(3,"accept");
                } else {
                    StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
                }
            }
        });


        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();

        return dialog;
    }

    /**
     * Sends orderId with the given status and type, and on success first calls refreshData on the
     * target fragment, then dismisses this dialog, then shows the message from the response.
     */
    private void changeStatus(int type, String status) {
        new ApiMethods(mActivity).jsonChangeOrderStatus(orderId, status, type, new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject object) {
                if (object.isSuccess()){

                    onRefreshDataSelected.refreshData();

                    ChangeOrderStatusDialog.this.dismiss();

                    StaticMethods.showToastSuccess(object.getMessage(), mActivity, new DialogCallBack() {
                        @Override
                        public void onOKPress(SweetAlertDialog dialog) {
                            dialog.dismissWithAnimation();
                        }

                        @Override
                        public void onCancel(SweetAlertDialog dialog) {
                            dialog.dismissWithAnimation();
                        }
                    });

                }else {
                    StaticMethods.showToastError(object.getMessage(), mActivity);
                }
            }

            @Override
            public void onFailure(Object error, String message) {
                StaticMethods.showToastError(message, mActivity);

            }

            @Override
            public void onFinish() {

                // Runs after every response or failure, so the loading indicator shown by a button
                // tap is always dismissed.
                loadingAndDialog.dismissLoading();
            }
        });
    }

    /**
     * Stores the activity and finds the views, then reads the arguments when present; without
     * arguments orderId stays 0, type stays null and all three buttons keep their layout
     * visibility.
     */
    private void ini(View view) {
        mActivity = getActivity();
        loadingAndDialog = new LoadingAndDialog((FragmentActivity) mActivity);
        txtStatusType = view.findViewById(R.id.txt_status_type);
        btnCompleteOrder = view.findViewById(R.id.btn_complete_order);
        btnAcceptedOrder = view.findViewById(R.id.btn_accepted_order);
        btnCanceledOrder =  view.findViewById(R.id.btn_canceled_order);
        if (getArguments() != null) {

            orderId = getArguments().getInt("orderId");
            type = getArguments().getString("type");
            setTypeName(type);

            // Type "1" keeps accept and cancel and hides complete; any other type shows only
            // complete.
            if (type.equals("1")){
                btnCompleteOrder.setVisibility(View.GONE);
            }else {
                btnCanceledOrder.setVisibility(View.GONE);
                btnAcceptedOrder.setVisibility(View.GONE);
                btnCompleteOrder.setVisibility(View.VISIBLE);
            }

        }
    }

    private void setTypeName(String type) {
        String type_name;

        // Maps "1", "2" and "3" to their status labels; any other value shows the canceled label.
        switch (type){
            case "1":
                type_name = mActivity.getString(R.string.new_order);
                break;
            case "2":
                type_name = mActivity.getString(R.string.in_progress_order);
                break;
            case "3":
                type_name = mActivity.getString(R.string.complete_order);
                break;
            default:
                type_name = mActivity.getString(R.string.canceled_order);
                break;
        }

        txtStatusType.setText(type_name);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A target fragment that does not implement the interface causes a ClassCastException
            // here, which is caught and ignored.
            onRefreshDataSelected = (OnRefreshDataSelected) getTargetFragment();
        }catch (ClassCastException e){}
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window exists only once the dialog is created, and the null check guards the
        // animation style setting.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation2;
        }
    }
}
