/*
 * A bottom sheet where the user picks days from a list sent by the server and a from/to time, then
 * submits them. ini sets up a three-column grid whose adapter wraps daysArrayList, so getDays only
 * has to append to that list and notify the adapter. The two time labels open a 24-hour picker
 * that writes the chosen time into dateFrom or dateTo as HH:mm:00. Confirm requires at least one
 * checked day, shows the loading overlay and sends the day ids with both times. The overlay is
 * dismissed in the request's onFinish.
 */
package com.eldarel.mypet.Fragments;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.eldarel.mypet.Activities.WorkingHoursActivity;
import com.eldarel.mypet.Adapters.DaysAdapter;
import com.eldarel.mypet.General.DialogCallBack;
import com.eldarel.mypet.Models.Days;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.ConnectionDetector;
import com.eldarel.mypet.Utilities.LoadingAndDialog;
import com.eldarel.mypet.Utilities.PreferenceClass;
import com.eldarel.mypet.Utilities.StaticMethods;
import com.eldarel.mypet.VolleyUtility.ApiMethods;
import com.eldarel.mypet.VolleyUtility.ResponseObject;
import com.eldarel.mypet.VolleyUtility.UniversalCallBack;

import java.util.ArrayList;
import java.util.Calendar;

public class WorkingHoursAddEditFragment extends BottomSheetDialogFragment {

    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    @BindView(R.id.rv_days)
    RecyclerView rv_days;

    @BindView(R.id.txt_time_from)
    TextView txtTimeFrom;
    @BindView(R.id.txt_time_to)
    TextView txtTimeTo;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.progress)
    ProgressBar progress;

    /**
     * The adapter holds this same list by reference, so it must be appended to rather than
     * replaced, or the grid would keep showing the old list.
     */
    private ArrayList<Days> daysArrayList;
    private DaysAdapter daysAdapter;
    private Activity mActivity;
    private PreferenceClass preferenceClass;
    private LoadingAndDialog loadingAndDialog;
    private Unbinder unbinder;

    /**
     * Both start empty and are sent as they stand if the user never opens a time picker.
     */
    private String dateFrom = "", dateTo = "";


    public static WorkingHoursAddEditFragment newInstance() {
        return new WorkingHoursAddEditFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bottom_sheet_working_hours, container, false);
        ini(rootView);

        // When offline, the spinner is hidden and the empty-state text shown right away, because
        // no request will ever reach onFinish.
        if (ConnectionDetector.isConnectingToInternet(mActivity)) {
            getDays();
        } else {
            StaticMethods.showToastError(getString(R.string.no_internet_connection), mActivity);
            progress.setVisibility(View.GONE);
            txtNoData.setVisibility(View.VISIBLE);
        }

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only requires at least one checked day; the two times are not examined
                // here.
                if (daysAdapter.getAllCheckDays().size() > 0) {

                    loadingAndDialog.showLoading();
                    jsonApplyDays();
                } else {
                    Toast.makeText(mActivity, getString(R.string.please_choose_day), Toast.LENGTH_SHORT).show();
                }
            }
        });
        txtTimeFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sDate(0);
            }
        });
        txtTimeTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sDate(1);
            }
        });

        return rootView;
    }

    private void jsonApplyDays() {
        // Joins the checked day ids with commas and no trailing separator. Ids 1, 3 and 5 give
        // "1,3,5", and a single id 2 gives "2".
        ArrayList<Days> daysArrayList = daysAdapter.getAllCheckDays();
        StringBuilder days = new StringBuilder();
        for (int i = 0; i < daysArrayList.size(); i++) {
            days.append(daysArrayList.get(i).getId());
            if (i != daysArrayList.size() - 1) {
                days.append(",");
            }
        }
        Log.v("days", days.toString());
        new ApiMethods(mActivity).jsonApplyDays(days.toString(), dateFrom, dateTo,
                new UniversalCallBack() {
                    @Override
                    public void onResponse(ResponseObject responseObject) {
                        if (responseObject.isSuccess()) {
                            // On success, the toast is shown, then the host is refreshed, then the
                            // sheet closes. The cast requires the host to be WorkingHoursActivity.
                            // A sheet that a turn of the screen took from its host has neither.
                            StaticMethods.showToastSuccess(
                                    responseObject.getMessage(), mActivity, new DialogCallBack() {
                                        @Override
                                        public void onOKPress(SweetAlertDialog dialog) {
                                            dialog.dismissWithAnimation();
                                        }

                                        @Override
                                        public void onCancel(SweetAlertDialog dialog) {
                                            dialog.dismissWithAnimation();
                                        }
                                    });
                            if (isAdded()) {
                                ((WorkingHoursActivity) getActivity()).refreshData();
                                dismiss();
                            }
                        } else {
                            StaticMethods.showToastError(responseObject.getMessage(), mActivity);
                        }
                    }

                    @Override
                    public void onFailure(Object reason, String failureMessage) {
                        StaticMethods.showToastError(failureMessage, mActivity);
                    }

                    @Override
                    public void onFinish() {
                        loadingAndDialog.dismissLoading();
                    }
                });
    }

    /**
     * A type of 0 sets the start time and any other value sets the end time. The picker opens at
     * the current hour and minute in 24-hour mode.
     */
    private void sDate(int type) {
        Calendar myCalendar = Calendar.getInstance();
        int hour = myCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = myCalendar.get(Calendar.MINUTE);
        TimePickerDialog dialog =
                new TimePickerDialog(mActivity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int i, int i1) {
                        String selectedhour;
                        String selectedminute;
                        // Pads single digits so the hour and minute always have two digits each.
                        // Hour 7 and minute 5 give "07:05:00"; hour 14 and minute 30 give
                        // "14:30:00".
                        if (i >= 0 && i <= 9) {
                            selectedhour = "0" + i;
                        } else {
                            selectedhour = i + "";
                        }
                        if (i1 >= 0 && i1 <= 9) {
                            selectedminute = "0" + i1;
                        } else {
                            selectedminute = i1 + "";
                        }
                        // The stored string, not the label text, is what jsonApplyDays sends, so
                        // the field and the label are set to the same value here.
                        if (type == 0) {
                            dateFrom =
                                    selectedhour + ":" + selectedminute + ":00";
                            txtTimeFrom.setText(dateFrom);
                        } else {
                            dateTo =
                                    selectedhour + ":" + selectedminute + ":00";
                            txtTimeTo.setText(dateTo);
                        }
                    }
                }, hour, minute, true);//Yes 24 hour time
        dialog.setTitle(getString(R.string.select_time));
        dialog.show();
    }

    /**
     * Appends the server's days to the list the adapter already holds, then refreshes the grid.
     * The payload is cast to ArrayList<Days>.
     */
    private void getDays() {
        new ApiMethods(mActivity).jsonGetDays(new UniversalCallBack() {
            @Override
            public void onResponse(ResponseObject responseObject) {
                daysArrayList.addAll(((ArrayList<Days>) responseObject.getData()));
                daysAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Object reason, String failureMessage) {
                Toast.makeText(mActivity, "" + failureMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                // Runs after both success and failure, hiding the spinner and the empty-state text
                // in either case.
                progress.setVisibility(View.GONE);
                txtNoData.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Must run before getDays and the click listeners, because it binds the views, captures the
     * activity, and creates the list and adapter that the callbacks use. setHasFixedSize tells the
     * RecyclerView that adapter changes do not alter its own size.
     */
    private void ini(View view) {
        unbinder = ButterKnife.bind(this, view);
        mActivity = getActivity();
        daysArrayList = new ArrayList<>();
        preferenceClass = new PreferenceClass(mActivity);
        loadingAndDialog = new LoadingAndDialog(mActivity);
        GridLayoutManager layoutManager =
                new GridLayoutManager(mActivity, 3, GridLayoutManager.VERTICAL,
                        false);
        rv_days.setHasFixedSize(true);
        rv_days.setLayoutManager(layoutManager);

        daysAdapter = new DaysAdapter(mActivity, daysArrayList);
        rv_days.setAdapter(daysAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built, so the theme applies to this
        // sheet.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomSheetDialogTheme);
    }
}
