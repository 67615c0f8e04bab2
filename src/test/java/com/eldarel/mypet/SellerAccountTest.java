/*
 * Logs in as the store account; both tests start from its home screen. It checks the seller's
 * account screens against the stored store_info in the users table and against the app's
 * PreferenceClass. The screens covered are the store-name edit, the notification switch and the
 * delivery fee dialog.
 */
package com.eldarel.mypet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.eldarel.mypet.Utilities.PreferenceClass;
import com.suke.widget.SwitchButton;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 28: the seller's profile edit, settings and delivery fees. */
@RunWith(AppTestRunner.class)
public class SellerAccountTest {
    /**
     * The store's home screen, returned by logIn in setUp; settings opens from its menu.
     */
    private Activity home;

    @Before
    public void setUp() {
        AppDriver.boot();
        home = AppDriver.logIn("store@mypet.example", "store123");
    }

    @Test
    public void editsTheProfileAndTurnsNotificationsOff() {
        AppDriver.click(home, "navigation_account");
        AppDriver.click(home, "txt_edit_profile");
        Activity edit = AppDriver.next(home);
        AppDriver.type(edit, "edit_store_name", "Happy Tails");
        AppDriver.click(edit, "btn_request");
        assertTrue(edit.isFinishing());
        assertEquals("Happy Tails", store().optString("store_name"));
        // The new name must reach both the backend row and the user saved in preferences.
        assertEquals("Happy Tails", new PreferenceClass(edit).getUser().getStore_info().getStore_name());

        Activity settings = settings();
        // One tap turns off all notification types; reopening settings shows the switch still off.
        AppDriver.tap(settings, "switch_from_service");
        assertFalse(new PreferenceClass(settings).getNotificationAllType());
        assertFalse(((SwitchButton) AppDriver.find(settings(), "switch_from_service")).isChecked());
    }

    @Test
    public void aDeliveryFeeChangeIsStoredAndShownAgain() {
        Activity settings = settings();
        AppDriver.click(settings, "txt_delivery_fee");
        // A blank fee is refused with a field error, and the stored service fee stays at 1.5.
        AppDriver.type(settings, "edit_service_fee", " ");
        AppDriver.click(settings, "btn_confirm");
        assertNotNull(((EditText) AppDriver.find(settings, "edit_service_fee")).getError());
        assertEquals(1.5, store().optDouble("delivery_services_fee"), 0);

        // Valid fees are saved, and reopening the dialog after OK shows the product fee loaded
        // again as 2.25.
        AppDriver.type(settings, "edit_service_fee", "1.5");
        AppDriver.type(settings, "edit_product_fee", "2.25");
        AppDriver.click(settings, "btn_confirm");
        assertEquals(2.25, store().optDouble("delivery_products_fee"), 0);
        AppDriver.click(settings, "OK");
        AppDriver.click(settings, "txt_delivery_fee");
        assertEquals("2.25", ((EditText) AppDriver.find(settings, "edit_product_fee")).getText().toString());
    }

    /**
     * Opens settings from home's menu and returns that screen; each call gives a new instance.
     */
    private Activity settings() {
        shadowOf(home).clickMenuItem(R.id.navigation_settings);
        return AppDriver.next(home);
    }

    /**
     * Row 1 of users is the store account; its store_info holds the store name and the delivery
     * fees.
     */
    private static JSONObject store() {
        return AppDriver.table("users").optJSONObject(1).optJSONObject("store_info");
    }
}
