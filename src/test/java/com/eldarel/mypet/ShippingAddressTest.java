/*
 * Tests the client's shipping addresses after logging in as the client. It adds an address through
 * the add screen and hands the result back to the list, makes it the default, and deletes it. It
 * also covers an empty field and the city used when none is picked. Results are checked in the
 * list's views and in the addresses table read from Backend as JSON. The table starts with one
 * address, the one shown as Block 3, house 14.
 */
package com.eldarel.mypet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.eldarel.mypet.Activities.UserAddShippingAddressActivity;
import com.eldarel.mypet.Activities.UserShippingAddressActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.Backend;

/** Job 15: shipping addresses. */
@RunWith(AppTestRunner.class)
public class ShippingAddressTest {

    @Before
    public void setUp() {
        AppDriver.boot();
        AppDriver.logIn("client@mypet.example", "client123");
    }

    @Test
    public void anAddressIsAddedMadeDefaultAndDeleted() {
        Activity list = AppDriver.open(UserShippingAddressActivity.class, null);
        assertTrue(AppDriver.texts(list).contains("Block 3, house 14"));
        AppDriver.click(list, "fab_add_address");
        Activity add = AppDriver.next(list);
        // The city spinner is opened, and Salmiya is picked by its shown text.
        AppDriver.click(add, "spinner_cities");
        AppDriver.click(add, "Salmiya");
        AppDriver.type(add, "edit_address_name", "Block 7, house 2");
        AppDriver.type(add, "edit_address", "Street 40");
        AppDriver.click(add, "btn_request");
        assertTrue(add.isFinishing());
        // The add screen only finishes; deliverResult passes its result back to the list, which
        // then shows the new row.
        AppDriver.deliverResult(add, list);
        assertTrue(AppDriver.texts(list).contains("Salmiya"));

        // btn_request inside the new row makes it the default. The seeded address at index 0 gets
        // isDefault 0, and the new one at index 1 gets 1.
        row(list, "Block 7, house 2").findViewById(R.id.btn_request).performClick();
        AppDriver.settle();
        JsonArray saved = addresses();
        assertEquals(0, saved.get(0).getAsJsonObject().get("isDefault").getAsInt());
        assertEquals(1, saved.get(1).getAsJsonObject().get("isDefault").getAsInt());

        // Deleting the new row removes it from the list and the table, leaving the single seeded
        // address.
        row(list, "Block 7, house 2").findViewById(R.id.img_delete).performClick();
        AppDriver.settle();
        assertFalse(AppDriver.texts(list).contains("Block 7, house 2"));
        assertEquals(1, addresses().size());
    }

    @Test
    public void anEmptyFieldShowsItsErrorAndSendsNothing() {
        Activity add = AppDriver.open(UserAddShippingAddressActivity.class, null);
        AppDriver.type(add, "edit_address_name", "Block 7, house 2");
        AppDriver.click(add, "btn_request");

        // Only edit_address is left empty, so its error is set, the screen stays open and the
        // table still holds one address.
        assertEquals("This field is required.", ((EditText) AppDriver.find(add, "edit_address")).getError().toString());
        assertFalse(add.isFinishing());
        assertEquals(1, addresses().size());
    }

    /**
     * Climbs from the view showing the text up to the ancestor whose parent is the RecyclerView,
     * which is the whole item row, so that row's own buttons can be clicked; the text must sit
     * inside a list row.
     */
    private static View row(Activity activity, String text) {
        View v = AppDriver.find(activity, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void theCityShownFirstIsSavedWhenNoneIsPicked() {
        // With no city picked, the new address, the last row in the table, is saved with city_id
        // 1, the city the spinner shows first.
        Activity add = AppDriver.open(UserAddShippingAddressActivity.class, null);
        AppDriver.type(add, "edit_address_name", "Block 7, house 2");
        AppDriver.type(add, "edit_address", "Street 40");
        AppDriver.click(add, "btn_request");
        assertTrue(add.isFinishing());
        JsonArray saved = addresses();
        assertEquals(1, saved.get(saved.size() - 1).getAsJsonObject().get("city_id").getAsInt());
    }

    /**
     * Reads the whole addresses table again on each call, so it reflects every change made so far.
     */
    private static JsonArray addresses() {
        return JsonParser.parseString(Backend.table("addresses")).getAsJsonArray();
    }
}
