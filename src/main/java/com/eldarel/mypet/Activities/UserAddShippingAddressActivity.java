/*
 * Lets a user add a shipping address. On creation it binds the views, sets up validation and
 * requests the city list, which fills a spinner and keeps cityId matched to the chosen city.
 * Tapping the request button checks the connection, then the two text fields, then shows a loading
 * dialog and posts the address with the city id and a default flag. On success it sets RESULT_OK
 * and closes after a short delay, and onFinish dismisses the loading dialog whatever the outcome.
 */
package com.eldarel.mypet.Activities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.eldarel.mypet.General.DialogCallBack;
import com.eldarel.mypet.Models.City;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.LoadingAndDialog;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.uniquestudio.library.CircleCheckBox;

import java.util.ArrayList;

public class UserAddShippingAddressActivity extends BaseActivity {
    @BindView(R.id.spinner_cities)
    MaterialSpinner spinner_cities;
    @BindView(R.id.edit_address)
    EditText mEditAddress;
    @BindView(R.id.edit_address_name)
    EditText mEditAddressName;
    @BindView(R.id.check_default)
    CircleCheckBox mCheckDefault;
    @BindView(R.id.btn_request)
    Button mBtnRequest;
    private Activity mActivity;
    private AwesomeValidation mAwesomeValidation;
    private LoadingAndDialog loadingAndDialog;
    private Handler handler = new Handler();
    /**
     * Stays 0 until the city list loads; then it holds the id of the city the spinner shows.
     */
    private int cityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ini();
        // The connection is checked before validation, so a tap while offline only shows the error
        // toast and leaves the fields uncoloured. The loading dialog is shown only when both
        // checks pass, and the onFinish of jsonAddAddress hides it again.
        mBtnRequest.setOnClickListener(view -> {
            if (ConnectionDetector.isConnectingToInternet(mActivity)) {
                if (mAwesomeValidation.validate()) {
                    loadingAndDialog.showLoading();
                    jsonAddAddress();
                }
            } else
                StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
        });
    }

    private void jsonAddAddress() {
        // The checkbox is sent as an int flag: 1 when checked and 0 otherwise.
        int checkDefult = 0;
        if (mCheckDefault.isChecked())
            checkDefult = 1;
        // cityId becomes text by string concatenation, so id 12 is sent as "12". The address and
        // its name are sent as typed, without trimming.
        new ApiMethods(mActivity).jsonAddAddress(checkDefult, cityId + "", mEditAddress.getText().toString(), mEditAddressName.getText().toString(), new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                if (responseObject.isSuccess()) {
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(), false);
                    // Finishing is delayed by 1000 ms so the success snackbar is visible before
                    // the screen closes; RESULT_OK makes the address list reload.
                    setResult(RESULT_OK);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);

                } else {
                    StaticMethods.showSnack(mActivity, responseObject.getMessage(),
                            true);
                }
            }

            @Override
            public void onFailure(Object object, String errorBody) {
                StaticMethods.showSnack(mActivity, errorBody, true);

            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();

            }
        });
    }

    /**
     * Shows a success dialog. Its OK button dismisses the dialog and closes the screen, while
     * cancel only dismisses it.
     */
    public void showToastSuccess(String message, Context context) {
        StaticMethods.showToastSuccess(message, context, new DialogCallBack() {
            @Override
            public void onOKPress(SweetAlertDialog dialog) {
                dialog.dismissWithAnimation();
                finish();
            }

            @Override
            public void onCancel(SweetAlertDialog dialog) {
                dialog.dismissWithAnimation();
            }
        });
    }

    private void getCities() {
        new ApiMethods(mActivity).jsonGetCities(new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                // An unsuccessful response is ignored, so cityId keeps its value of 0.
                if (responseObject.isSuccess())
                    setCities((ArrayList<City>) responseObject.getData());
            }

            @Override
            public void onFailure(Object object, String errorBody) {
                Toast.makeText(mActivity, "" + errorBody, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                loadingAndDialog.dismissLoading();
            }
        });

    }

    private void setCities(ArrayList<City> cities) {
        // Labels are added in list order, so spinner position i matches cities.get(i). The
        // selection listener below relies on this to turn a position back into an id.
        ArrayList<String> city = new ArrayList<String>();
        for (City cities1 : cities) {
            city.add(cities1.getName());
        }
        spinner_cities.setItems(city);
        // The first city's id is used until the user picks another. An empty list leaves cityId at
        // 0.
        if (!cities.isEmpty())
            cityId = cities.get(0).getId();
        spinner_cities.setOnItemSelectedListener((MaterialSpinner.OnItemSelectedListener<String>) (view, position, id, item) -> {
            cityId = cities.get(position).getId();
        });
    }

    private void ini() {
        // Binding comes first because every later step touches the bound views. mActivity is set
        // before myAwesomeValidation, which passes it to addValidation.
        ButterKnife.bind(this);
        mActivity = this;
        loadingAndDialog = new LoadingAndDialog(this);
        myAwesomeValidation();
        OnImgBackItemClickListener(() -> finish());
        // The city request starts last, and its result arrives later through the callback.
        getCities();

    }

    private void myAwesomeValidation() {
        mAwesomeValidation = new AwesomeValidation(ValidationStyle.COLORATION);
        mAwesomeValidation.setColor(Color.RED);
        // The pattern needs at least one non-whitespace character, so an empty or blank field
        // fails and is coloured red. The same rule covers the address name on the next line.
        mAwesomeValidation.addValidation(mActivity, R.id.edit_address, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.empty_feild);
        mAwesomeValidation.addValidation(mActivity, R.id.edit_address_name, "(?m)^\\s*\\S+[\\s\\S]*$", R.string.empty_feild);
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.add_new_address);
    }

    @Override
    protected int getLayoutResource() {
        // This layout must contain every view id bound by the annotated fields above.
        return R.layout.activity_user_add_shipping_adress;
    }

    @Override
    protected boolean isShowBack() {
        return true;
    }

    @Override
    protected boolean isShowCenterTitle() {
        return false;
    }
}
