/*
 * Tests a store account's working hours screen, reached by logging in with the seeded store
 * credentials and tapping "Working hours" on the home screen. The backend's working_hours table
 * holds two rows when each test starts. So one saved day makes three rows, and a refused save
 * leaves two. pick() fills the from or to field through the time picker dialog.
 */
package com.eldarel.mypet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TimePickerDialog;

import com.eldarel.mypet.Activities.WorkingHoursActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 25: the seller's working hours. */
@RunWith(AppTestRunner.class)
public class WorkingHoursTest {
    private Activity hours;

    @Before
    public void setUp() {
        AppDriver.boot();
        Activity home = AppDriver.logIn("store@mypet.example", "store123");
        AppDriver.click(home, "Working hours");
        hours = AppDriver.next(home);
        assertTrue(hours instanceof WorkingHoursActivity);
    }

    @Test
    public void addsADayAndDeletesOne() {
        // Only one new row is expected, so the second tap on Tuesday must undo the first and leave
        // Monday as the chosen day. The new row is then read as the third row, with day_id 3 and
        // to 17:00:00.
        AppDriver.click(hours, "fab_add_working_hour");
        AppDriver.click(hours, "Tuesday");
        AppDriver.click(hours, "Tuesday");
        AppDriver.click(hours, "Monday");
        pick("txt_time_from", 8, 30);
        pick("txt_time_to", 17, 0);
        AppDriver.click(hours, "btn_confirm");
        // The list shows the chosen from time with seconds, as 08:30:00.
        assertTrue(AppDriver.texts(hours).contains("08:30:00"));
        JSONObject monday = AppDriver.table("working_hours").optJSONObject(2);
        assertEquals(3, monday.optInt("day_id"));
        assertEquals("17:00:00", monday.optString("to"));
        assertEquals(3, AppDriver.table("working_hours").length());

        // Deleting through img_delete is expected to remove the row shown as Saturday. The table's
        // first remaining row then has day_id 2.
        AppDriver.click(hours, "img_delete");
        assertFalse(AppDriver.texts(hours).contains("Saturday"));
        assertEquals(2, AppDriver.table("working_hours").optJSONObject(0).optInt("day_id"));
    }

    @Test
    public void savingWithNoDayShowsTheMessageAndSendsNothing() {
        AppDriver.click(hours, "fab_add_working_hour");
        AppDriver.click(hours, "btn_confirm");
        // The expected text comes from the app's string resource, so the check follows the
        // language the activity runs in.
        assertEquals(hours.getString(R.string.please_choose_day), ShadowToast.getTextOfLatestToast());
        assertEquals(2, AppDriver.table("working_hours").length());
    }

    @Test
    public void aTurnOfTheScreenWhileADayIsSavedKeepsIt() {
        AppDriver.click(hours, "fab_add_working_hour");
        AppDriver.click(hours, "Monday");
        pick("txt_time_from", 8, 30);
        pick("txt_time_to", 17, 0);
        // The click is fired directly and the activity is recreated straight away. After settle,
        // the saved day must still have reached the table as its third row.
        AppDriver.find(hours, "btn_confirm").performClick();
        hours.recreate();
        AppDriver.settle();
        assertEquals(3, AppDriver.table("working_hours").length());
    }

    /**
     * Opens the picker by clicking the field, sets the time on the latest dialog, then confirms
     * with its OK button. The cast fails if the latest dialog is not a TimePickerDialog.
     */
    private void pick(String field, int hour, int minute) {
        AppDriver.click(hours, field);
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(hour, minute);
        AppDriver.click(hours, "OK");
    }
}
