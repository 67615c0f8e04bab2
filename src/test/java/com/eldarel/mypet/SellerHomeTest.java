/*
 * Drives the seller's home screen after AppDriver.boot, with account 2 signed in as a store. It
 * reads the store name, online status and item counts, flips the online switch, and opens the add
 * chooser. It then follows into the seller's own store page and its working hours. Each step acts
 * on the activity returned by the step before it, so the order of clicks matters.
 */
package com.eldarel.mypet;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.eldarel.mypet.Activities.StoreMainActivity;
import com.eldarel.mypet.Activities.StoreSellerProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 19: the seller's home, its online switch, the add chooser and the seller's own store page. */
@RunWith(AppTestRunner.class)
public class SellerHomeTest {

    @Test
    public void theHomeShowsTheStoreAndItsSwitchClosesIt() {
        AppDriver.boot();
        AppDriver.signIn(2, "store");
        Activity home = AppDriver.open(StoreMainActivity.class, null);
        View root = home.getWindow().getDecorView();
        assertEquals(asList("Happy Paws", "Online", "3", "1"), asList(AppDriver.texts(root, "txt_store_name").get(0),
                AppDriver.texts(root, "txt_online").get(0), AppDriver.texts(root, "txt_product").get(0), AppDriver.texts(root, "txt_service").get(0)));

        AppDriver.click(home, "switch_online");
        assertEquals(asList("Offline"), AppDriver.texts(root, "txt_online"));
        // The switch writes through to the backend: in the second users row (index 1),
        // store_info's status drops to 0 once the store is offline.
        assertEquals(0, AppDriver.rows("users").get(1).getAsJsonObject("store_info").get("status").getAsInt());

        AppDriver.click(home, "Add");
        assertTrue(AppDriver.texts(home).containsAll(asList("New product", "New service")));

        // The store page is opened after the switch was turned off, so it reports Closed.
        AppDriver.click(home, "Open my store");
        Activity store = AppDriver.next(home);
        assertTrue(store instanceof StoreSellerProfileActivity);
        assertTrue(AppDriver.texts(store).containsAll(asList("Happy Paws", "Closed", "2023-11-02")));
        // The Store Info tab holds the delivery time, fee and city; the working hours open in a
        // further activity, reached with next on the store page.
        AppDriver.click(store, "Store Info");
        assertTrue(AppDriver.texts(store).containsAll(asList("2 days min", "5.0 KD", "Kuwait City")));
        AppDriver.click(store, "txt_working_hour");
        assertTrue(AppDriver.texts(AppDriver.next(store)).containsAll(asList("Saturday", "Sunday")));
    }
}
