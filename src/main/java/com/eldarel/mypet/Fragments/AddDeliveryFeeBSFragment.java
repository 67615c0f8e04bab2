/*
 * Shows a bottom sheet where the user views and edits three delivery fees: for services, for
 * products, and for both. On creation, ini binds the views, sets up validation and creates the
 * loading dialog. The current fees are then fetched to fill the fields. The confirm button checks
 * connectivity, then validation, before posting the three field texts. Each request shows the
 * loading dialog just before it starts and hides it in its callback's onFinish. A success dialog's
 * OK button closes the sheet.
 */
package com.eldarel.mypet.Fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.eldarel.mypet.General.DialogCallBack;
import com.eldarel.mypet.Models.DeliveryFee;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.LoadingAndDialog;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

public class AddDeliveryFeeBSFragment extends BottomSheetDialogFragment {
    /**
     * Shared by the initial fetch and the submit request, and created in ini, so it is null until
     * ini has run.
     */
    private LoadingAndDialog loadingAndDialog;
    @BindView(R.id.edit_service_fee)
    EditText editServiceFee;
    @BindView(R.id.edit_product_fee)
    EditText editProductFee;
    @BindView(R.id.edit_service_product_fee)
    EditText editServiceProductFee;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Taken from getActivity in ini and used as the context for API calls, toasts and snackbars.
     */
    private Activity mActivity;
    private AwesomeValidation mAwesomeValidation;

    /**
     * Puts the store id into the arguments bundle under the key "storeId".
     */
    public static AddDeliveryFeeBSFragment newInstance(int storeId) {
        AddDeliveryFeeBSFragment fragment = new AddDeliveryFeeBSFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("storeId", storeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_add_delivery_fee, container, false);
        // Must come first, because the next lines use loadingAndDialog and mActivity, which ini
        // sets.
        ini(view);

        // This loading dialog is closed by the onFinish of getDeliveryFee's callback.
        loadingAndDialog.showLoading();
        getDeliveryFee();

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When offline, an error toast is shown and validation never runs; when online,
                // the request is sent only if all three fields pass validation.
                if (ConnectionDetector.isConnectingToInternet(mActivity)) {
                    if (mAwesomeValidation.validate()) {
                        // Closed by the onFinish of jsonAddDeliveryFee's callback.
                        loadingAndDialog.showLoading();
                        jsonAddDeliveryFee();
                    }
                } else {
                    StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);

                }

            }
        });
        return view;
    }

    /**
     * On success, the response data is treated as a DeliveryFee and used to fill the fields;
     * otherwise the server message is shown as an error toast. A transport failure shows a
     * snackbar, and onFinish hides the loading dialog.
     */
    private void getDeliveryFee() {
        ApiMethods apiMethods = new ApiMethods(mActivity);
        apiMethods.jsonGetDeliveryFee(new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    DeliveryFee deliveryFee = (DeliveryFee) responseObject.getData();
                    setFeeData(deliveryFee);
                } else {
                    StaticMethods.showToastError(responseObject.getMessage(), mActivity);
                }

            }

            @Override
            public void onFailure(Object object, String error) {
                StaticMethods.showSnack(mActivity, error, true);

            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();
            }
        });
    }

    /**
     * With a null fee the fields keep whatever they held, so empty fields stay empty and
     * validation blocks confirm until the user types.
     */
    private void setFeeData(DeliveryFee deliveryFee) {
        if (deliveryFee != null) {
            editProductFee.setText(deliveryFee.getDelivery_products_fee());
            editServiceFee.setText(deliveryFee.getDelivery_services_fee());
            editServiceProductFee.setText(deliveryFee.getDelivery_both_fee());
        }
    }

    private void jsonAddDeliveryFee() {
        ApiMethods apiMethods = new ApiMethods(mActivity);
        // Arguments go in the order product, service, both, which differs from the order the
        // fields are declared in.
        apiMethods.jsonAddDeliveryFee(editProductFee.getText().toString(), editServiceFee.getText().toString(),
                editServiceProductFee.getText().toString(),
                new UniversalCallBack() {
                    @Override
                    public void onResponse(ResponseObject responseObject) {
                        if (responseObject.isSuccess()) {
                            // OK closes both the alert and this bottom sheet, while cancel closes
                            // only the alert and leaves the sheet open for more edits.
                            StaticMethods.showToastSuccess(responseObject.getMessage(), mActivity, new DialogCallBack() {
                                @Override
                                public void onOKPress(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    AddDeliveryFeeBSFragment.this.dismiss();
                                }

                                @Override
                                public void onCancel(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            });
                        } else {
                            StaticMethods.showToastError(responseObject.getMessage(), mActivity);
                        }

                    }

                    @Override
                    public void onFailure(Object object, String error) {
                        StaticMethods.showSnack(mActivity, error, true);

                    }

                    @Override
                    public void onFinish() {
                        loadingAndDialog.dismissLoading();
                    }
                });
    }

    private void ini(View view) {
        // Binding has to happen before myAwesomeValidation, which registers the bound EditText
        // fields.
        ButterKnife.bind(this, view);
        mActivity = getActivity();
        // The cast requires the host activity to be a FragmentActivity.
        loadingAndDialog = new LoadingAndDialog((FragmentActivity) mActivity);

        myAwesomeValidation();
    }

    private void myAwesomeValidation() {
        mAwesomeValidation = new AwesomeValidation(ValidationStyle.COLORATION);
        mAwesomeValidation.setColor(Color.RED);
        // The pattern needs at least one non-whitespace character. For example, "   " fails and
        // marks the field red with the empty-field message, while " 12" passes.
        mAwesomeValidation.addValidation(editServiceFee,
                "(?m)^\\s*\\S+[\\s\\S]*$", getString(R.string.empty_feild));
        mAwesomeValidation.addValidation(editProductFee,
                "(?m)^\\s*\\S+[\\s\\S]*$", getString(R.string.empty_feild));
        mAwesomeValidation.addValidation(editServiceProductFee,
                "(?m)^\\s*\\S+[\\s\\S]*$", getString(R.string.empty_feild));
    }
}
