/*
 * Checks that a cart holds items from one store only, once for a guest's local cart and once for a
 * client's server cart. In both tests, product or cart item 1 is already in the cart when a
 * service from store 3 is booked, and the one-store prompt must appear. Cancel leaves the local
 * cart untouched. Empty Cart replaces the server cart with the new booking.
 */
package com.eldarel.mypet;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.eldarel.mypet.Activities.DetailsProductActivity;
import com.eldarel.mypet.Activities.StoreProfileActivity;
import com.eldarel.mypet.CartDB.DBUtilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.State;

/** A cart holds the items of one store: another store's item is refused unless the cart is emptied. */
@RunWith(AppTestRunner.class)
public class CartStoreRuleTest {
    private static final String ONE_STORE = "Your cart can hold items from one store only. Empty the cart to add this item?";

    @Before
    public void setUp() {
        AppDriver.boot();
    }

    @Test
    public void aGuestsCartRefusesAnotherStoresService() {
        AppDriver.guest();
        Activity product = AppDriver.open(DetailsProductActivity.class, AppDriver.intent(DetailsProductActivity.class, "productId", 1));
        AppDriver.click(product, "btn_add_to_cart");
        AppDriver.click(product, "btn_continue_add_to_cart");

        Activity service = bookAtFeatherFriends();
        assertTrue(AppDriver.texts(service).contains(ONE_STORE));
        // Cancel must leave exactly the one product, still id 1.
        AppDriver.click(service, "Cancel");
        assertEquals(1, new DBUtilities(service).getAllProducts().size());
        assertEquals(1, new DBUtilities(service).getAllProducts().get(0).getId());
    }

    @Test
    public void aClientsCartIsEmptiedForAnotherStoreOnlyWhenAsked() {
        AppDriver.signIn(1, "client");
        AppDriver.insert("carts", "{\"user_id\":1,\"item_id\":1,\"quantity\":1}");
        Activity service = bookAtFeatherFriends();
        assertTrue(AppDriver.texts(service).contains(ONE_STORE));
        AppDriver.click(service, "Empty Cart");
        assertTrue(AppDriver.texts(service).contains("The service was booked and added to your cart."));
        // State.s reads item_id as a string, so the only remaining row is compared against "42".
        assertEquals(asList("42"), asList(State.s(State.where("carts", "user_id", 1).get(0), "item_id")));
        assertEquals(1, State.where("carts", "user_id", 1).size());
    }

    /** Books the one service of the store Feather Friends from its store page. */
    private static Activity bookAtFeatherFriends() {
        // The dialog and the prompt appear on the store page itself, which is why that activity is
        // returned rather than a new screen.
        Activity service = AppDriver.open(StoreProfileActivity.class, AppDriver.intent(StoreProfileActivity.class, "storeId", 3));
        AppDriver.click(service, "Services");
        AppDriver.click(service, "Book");
        AppDriver.type(service, "edit_answer", "Two");
        AppDriver.click(service, "btn_confirm_add_service");
        return service;
    }
}
