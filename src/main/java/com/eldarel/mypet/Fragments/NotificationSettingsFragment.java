/*
 * A bottom sheet with three switches that subscribe or unsubscribe the device from Firebase Cloud
 * Messaging topics at the moment each one is toggled. The first switch controls a per-user topic
 * built from the stored user's id. The second controls the "seller" topic for store accounts and
 * the "client" topic for the rest. The third controls "notifications". bindViews reads the user
 * from PreferenceClass before the listeners are attached, and the button only closes the sheet.
 */
package com.eldarel.mypet.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.messaging.FirebaseMessaging;
import com.eldarel.mypet.R;
import com.eldarel.mypet.Utilities.PreferenceClass;
import com.suke.widget.SwitchButton;

import java.util.Objects;

public class NotificationSettingsFragment extends BottomSheetDialogFragment {

    SwitchButton switchFromAdmin;
    SwitchButton switchFromStore;
    SwitchButton switchFromService;
    Button btnRequest;
    TextView txt_noti_from_store;
    private boolean isStore;
    private PreferenceClass preferenceClass;

    public NotificationSettingsFragment() {
    }

    /**
     * Takes no arguments, so the fragment reads everything it needs from PreferenceClass when its
     * view is created.
     */
    public static NotificationSettingsFragment 
    newInstance() {
        return new NotificationSettingsFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_notification_settings,
                container, false);
        bindViews(view);
        switchFromAdmin.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The topic is rebuilt from the stored user on each toggle; for a user whose id is
                // 42 it becomes "user_42".
                String topic = "user_" + preferenceClass.getUser().getId();
                if (isChecked) {
                    FirebaseMessaging.getInstance().subscribeToTopic(topic);
                } else {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);

                }
            }
        });
        switchFromStore.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked){
                    // isStore is fixed in bindViews, so a store account toggles "seller" and any
                    // other account toggles "client".
                    if (isStore){
                        FirebaseMessaging.getInstance().subscribeToTopic("seller");
                    }else{
                        FirebaseMessaging.getInstance().subscribeToTopic("client");
                    }
                }else {
                    if (isStore){
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("seller");
                    }else{
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("client");
                    }
                }
            }
        });
        switchFromService.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    FirebaseMessaging.getInstance().subscribeToTopic("notifications");
                } else {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("notifications");

                }
            }
        });
        // Subscriptions already took effect on each toggle, so this button only dismisses the
        // sheet.
        btnRequest.setOnClickListener(v -> dismiss());
        return view;
    }

    private void bindViews(View view) {
        switchFromAdmin = (SwitchButton) view.findViewById(R.id.switch_from_admin);
        switchFromStore = (SwitchButton) view.findViewById(R.id.switch_from_store);
        switchFromService = (SwitchButton) view.findViewById(R.id.switch_from_service);
        txt_noti_from_store = view.findViewById(R.id.txt_noti_from_store);
        btnRequest = (Button) view.findViewById(R.id.btn_request);
        // requireNonNull throws if the fragment is not attached to an activity when the view is
        // created.
        preferenceClass = new PreferenceClass(Objects.requireNonNull(getActivity()));
        // Only an exact, case-sensitive "store" account type counts as a store; that case also
        // relabels the second switch.
        isStore = preferenceClass.getUser().getAccount_type().equals("store");
        if (isStore){
            txt_noti_from_store.setText(getString(R.string.notitifacation_from_client));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built, for the bottom sheet
        // theme to apply.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomSheetDialogTheme);
    }
}
