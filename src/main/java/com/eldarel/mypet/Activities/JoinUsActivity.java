package com.eldarel.mypet.Activities;

import com.eldarel.mypet.R;
import com.eldarel.mypet.VolleyUtility.ApiMethods;

/**
 * The contact form sent as a request to join the app (name, email, mobile, message); closes on
 * success.
 */
public class JoinUsActivity extends ContactUsActivity {

    @Override
    protected void send() {
        new ApiMethods(this).jsonJoinUs(editEmail.getText().toString(), editFullName.getText().toString(),
                editMobile.getText().toString(), editMessage.getText().toString(), answer());
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.setting_screen_join_us);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_join_us;
    }
}
