/*
 * Three cart tests. A signed-in client's add goes to the server's carts table, while a guest's
 * adds go to the local cart database, read back through DBUtilities. Each test boots first, so the
 * backend tables start from their seed rows. The add helper presses a list row's plus button a
 * given number of times, then its add button, and reads that row's counter.
 */
package com.eldarel.mypet;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.eldarel.mypet.Activities.CartActivity;
import com.eldarel.mypet.Activities.CategoryItemsActivity;
import com.eldarel.mypet.Activities.DetailsProductActivity;
import com.eldarel.mypet.Activities.SearchActivity;
import com.eldarel.mypet.Activities.StoreProfileActivity;
import com.eldarel.mypet.CartDB.DBUtilities;
import com.eldarel.mypet.Models.Product;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.State;

/** Job 8: a logged-in client's cart lives on the server. */
@RunWith(AppTestRunner.class)
public class AddToCartTest {

    @Test
    public void theChosenQuantityGoesToTheServerCart() {
        AppDriver.boot();
        AppDriver.signIn(1, "client");
        // Opens product 1 through the bundle extra.
        Activity details = AppDriver.open(DetailsProductActivity.class, AppDriver.intent(DetailsProductActivity.class, "productId", 1));
        AppDriver.click(details, "btn_add_to_cart");
        // The counter starts at 1, so one press gives a quantity of 2, the value the carts row is
        // checked to hold.
        AppDriver.click(details, "img_plus");
        AppDriver.click(details, "btn_continue_add_to_cart");
        assertTrue(AppDriver.texts(details).contains("The item was added to your cart."));

        // Only user 1's rows are taken; exactly one means the add made a single row with the
        // chosen quantity.
        List<JsonObject> cart = State.where("carts", "user_id", 1);
        assertEquals(1, cart.size());
        assertEquals(2, State.i(cart.get(0), "quantity", 0));
        AppDriver.click(details, "Go to Cart");
        Activity shown = AppDriver.next(details);
        assertTrue(shown instanceof CartActivity);
        // The cart screen shows the server cart's total on its Buy button.
        assertTrue(AppDriver.texts(shown).contains("Buy ( 16.0 KD )"));
    }

    @Test
    public void aGuestsListRowAddPutsTheCountersQuantityInTheLocalCart() {
        AppDriver.boot();
        AppDriver.guest();
        Activity items = AppDriver.open(CategoryItemsActivity.class, AppDriver.intent(CategoryItemsActivity.class, "subCatId", 1));
        // Two presses from a starting count of 1 give 3, the quantity the local cart row must
        // hold.
        AppDriver.click(items, "img_plus");
        AppDriver.click(items, "img_plus");
        AppDriver.click(items, "btn_request");
        // A guest has no server cart, so the item is read back from the local database.
        assertEquals(3, new DBUtilities(items).getAllProducts().get(0).getCart_quantity());
    }

    @Test
    public void eachListRowCountsItsOwnQuantity() {
        AppDriver.boot();
        AppDriver.guest();
        Activity search = AppDriver.open(SearchActivity.class, null);
        AppDriver.type(search, "edit_search", "food");
        // Lets the search request finish before any rows are read.
        AppDriver.settle();
        // Row 1 gets two presses and reads 3; row 2 gets one and reads 2, so each counter moves on
        // its own.
        assertEquals("3", add(search, 1, 2));
        assertEquals("2", add(search, 2, 1));
        List<Product> cart = new DBUtilities(search).getAllProducts();
        // The cart lists by id: Dry cat food (1), then Puppy wet food (41).
        assertEquals(asList(2, 3), asList(cart.get(0).getCart_quantity(), cart.get(1).getCart_quantity()));

        Activity store = AppDriver.open(StoreProfileActivity.class, AppDriver.intent(StoreProfileActivity.class, "storeId", 2));
        add(store, 1, 1);
        // On the store profile, row 2 with one press still reads 2 after row 1 was used, so counts
        // do not carry between rows there either.
        assertEquals("2", add(store, 2, 1));
    }

    /** Clicks the list row's + the given times and then its Add; returns the row's counter. */
    private static String add(Activity list, int row, int plus) {
        // The [N] suffix picks the Nth matching view, which here is the Nth row's control.
        for (int i = 0; i < plus; i++) {
            AppDriver.click(list, "img_plus[" + row + "]");
        }
        AppDriver.click(list, "btn_request[" + row + "]");
        // The counter is read after Add, so it shows the quantity that the add used.
        return ((TextView) AppDriver.find(list, "txt_counter[" + row + "]")).getText().toString();
    }
}
